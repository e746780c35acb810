// Stand-in for AWS KMS's GenerateDataKeyRequest: the key id and the key spec asked for.
package com.amazonaws.services.kms.model;

public class GenerateDataKeyRequest {
    private String keyId;
    /**
     * Defaults to AES_256 here; the SDK leaves it unset.
     */
    private DataKeySpec keySpec = DataKeySpec.AES_256;

    public GenerateDataKeyRequest withKeyId(String keyId) {
        this.keyId = keyId;
        return this;
    }

    public GenerateDataKeyRequest withKeySpec(DataKeySpec keySpec) {
        this.keySpec = keySpec;
        return this;
    }

    public String getKeyId() {
        return keyId;
    }

    public DataKeySpec getKeySpec() {
        return keySpec;
    }
}
