/*
 * Wraps a non-null String that can be copied into a char buffer, compared by value and serialized.
 * Serialization writes only the text, with writeUTF. readObject stores it in the transient
 * deserializedValue, and readResolve then replaces the read object with a new instance, so the
 * constructor's null check runs again.
 */
package com.walletconnect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class JoinerHelper implements SerializableStringValue, Serializable {
    public static final StringEncoderProvider DEFAULT_PROVIDER = StringEncoderProvider.createDefault();
    public final String value;
    public transient String deserializedValue;

    public JoinerHelper(String value1) {
        if (value1 == null) {
            throw new IllegalStateException("Null String illegal for SerializedString");
        } else {
            this.value = value1;
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        this.deserializedValue = in.readUTF();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeUTF(this.value);
    }

    /**
     * Returns the count of chars copied, or -1 without copying when they do not fit; e.g. buffer
     * length 10, offset 8 and "abc" give 11 > 10, so -1.
     */
    @Override
    public int appendTo(char[] buffer, int offset) {
        String value1 = this.value;
        int len = value1.length();
        if (offset + len > buffer.length) {
            return -1;
        } else {
            value1.getChars(0, len, buffer, offset);
            return len;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o != null && o.getClass() == this.getClass()) {
            JoinerHelper other = (JoinerHelper)o;
            return this.value.equals(other.value);
        } else {
            return false;
        }
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    public Object readResolve() {
        return new JoinerHelper(this.deserializedValue);
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
