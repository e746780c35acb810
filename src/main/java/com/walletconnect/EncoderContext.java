/*
 * Holds the state of one Data Matrix encoding run: the input as Latin-1 characters, a public
 * cursor pos that callers advance, the codewords built so far, the SymbolInfo chosen for them and
 * a pending encodation switch. updateSymbolInfo looks up a new symbol only when none is set or the
 * codewords outgrow it. So setShapeHint and setShapeRange take effect only at the next lookup, or
 * after resetSymbolInfo.
 */
package com.walletconnect;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {

    public final StringBuilder codewords;
    public final String message;
    public SymbolShapeHint shapeHint;
    public Dimension shapeMin;
    public Dimension shapeMax;
    public SymbolInfo symbolInfo;
    public int skipAtEnd;
    public int pos;
    public int newEncoding;

    public EncoderContext(String msg) {
        // Charset encoding writes '?' for a character it can't map, so a '?' byte where the source
        // char is not '?' reveals one. For example, "é" becomes 0xE9 and passes, while "€" becomes
        // '?' and throws.
        byte[] msgBinary = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(msgBinary.length);
        for (int i = 0, c = msgBinary.length; i < c; i++) {
            char ch = (char) (msgBinary[i] & 0xff);
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException(
                        "Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(ch);
        }
        this.message = sb.toString();
        this.shapeHint = SymbolShapeHint.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        // -1 means no encodation switch is pending; resetEncoding restores this value.
        newEncoding = -1;
    }

    public int getCodewordCount() {
        return codewords.length();
    }

    public StringBuilder getCodewords() {
        return codewords;
    }

    public char getCurrentChar() {
        return message.charAt(pos);
    }

    public String getMessage() {
        return message;
    }

    public int getNewEncoding() {
        return newEncoding;
    }

    public int getRemainingCharacters() {
        // Example: a message of 10 chars with skipAtEnd 2 and pos 5 leaves 8 - 5 = 3.
        return getLimit() - pos;
    }

    public SymbolInfo getSymbolInfo() {
        return symbolInfo;
    }

    public final int getLimit() {
        return message.length() - skipAtEnd;
    }

    public boolean hasMoreCharacters() {
        return pos < getLimit();
    }

    public void resetEncoding() {
        newEncoding = -1;
    }

    public void resetSymbolInfo() {
        symbolInfo = null;
    }

    public void setShapeRange(Dimension min, Dimension max) {
        this.shapeMin = min;
        this.shapeMax = max;
    }

    public void setSkipAtEnd(int count) {
        this.skipAtEnd = count;
    }

    public void setShapeHint(SymbolShapeHint shape) {
        this.shapeHint = shape;
    }

    public void setNewEncoding(int encoding) {
        this.newEncoding = encoding;
    }

    public void updateSymbolInfo() {
        updateSymbolInfo(getCodewordCount());
    }

    public void updateSymbolInfo(int len) {
        // The symbol never shrinks here: it is kept while len fits its data capacity. With its
        // last argument true, SymbolInfo.lookup throws IllegalArgumentException when no symbol
        // fits the hint and the size range.
        if (this.symbolInfo == null || len > this.symbolInfo.getDataCapacity()) {
            this.symbolInfo = SymbolInfo.lookup(len, this.shapeHint, this.shapeMin, this.shapeMax, true);
        }
    }

    public void appendChar(char c) {
        this.codewords.append(c);
    }

    public void appendString(String string) {
        this.codewords.append(string);
    }
}
