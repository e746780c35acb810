package com.walletconnect;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads one 8-byte field from a fixed-size table entry, using the configured byte order.
 */
public class ElementReader extends LongField {

    public ElementReader(BinaryReader reader, ReaderConfig config, int index) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(config.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // 8-byte value at byte 44 of the entry with the given index
        this.value = reader.readLong(buffer, config.tableOffset + index * config.entrySize + 44L);
    }
}
