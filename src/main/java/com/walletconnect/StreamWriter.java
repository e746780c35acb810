/*
 * Declares the hooks a JSON writer calls to emit each kind of token, and indentation, into a
 * JsonWriterSink; each may throw IOException.
 */
package com.walletconnect;

import java.io.IOException;

public interface StreamWriter {

    /**
     * Interface fields are implicitly static and final, so these defaults are shared and created
     * once.
     */
    JsonOptions DEFAULT_INSTANCE = JsonOptions.createDefault();
    /**
     * Shared joiner built with a single space as its separator.
     */
    JoinerHelper SPACE_SEPARATOR = new JoinerHelper(" ");

    void writeStartObject(JsonWriterSink sink) throws IOException;

    void writeEndObject(JsonWriterSink sink) throws IOException;

    void writeStartArray(JsonWriterSink sink) throws IOException;

    void writeEndArray(JsonWriterSink sink) throws IOException;

    void writeName(JsonWriterSink sink) throws IOException;

    void writeString(JsonWriterSink sink) throws IOException;

    void writeNull(JsonWriterSink sink) throws IOException;

    void writeInt(JsonWriterSink sink, int i) throws IOException;

    void writeBoolean(JsonWriterSink sink) throws IOException;

    void writeIndent(JsonWriterSink sink, int i) throws IOException;
}
