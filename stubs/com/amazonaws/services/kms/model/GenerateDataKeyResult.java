// Stand-in for AWS KMS's GenerateDataKeyResult: the plaintext data key and its encrypted copy.
package com.amazonaws.services.kms.model;

import java.nio.ByteBuffer;

public class GenerateDataKeyResult {
    private final String keyId;
    private final ByteBuffer plaintext;
    private final ByteBuffer ciphertextBlob;

    public GenerateDataKeyResult(String keyId, ByteBuffer plaintext, ByteBuffer ciphertextBlob) {
        this.keyId = keyId;
        this.plaintext = plaintext;
        this.ciphertextBlob = ciphertextBlob;
    }

    public String getKeyId() {
        return keyId;
    }

    public ByteBuffer getPlaintext() {
        return plaintext;
    }

    public ByteBuffer getCiphertextBlob() {
        return ciphertextBlob;
    }
}
