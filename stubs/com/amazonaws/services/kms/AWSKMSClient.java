// Stand-in for AWS KMS's client: makes data keys here, the encrypted copy wrapped with a master key that this client keeps in memory.
package com.amazonaws.services.kms;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.kms.model.DataKeySpec;
import com.amazonaws.services.kms.model.GenerateDataKeyRequest;
import com.amazonaws.services.kms.model.GenerateDataKeyResult;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AWSKMSClient {
    private final SecureRandom random = new SecureRandom();
    private final byte[] masterKey = new byte[32];

    public AWSKMSClient(AWSCredentialsProvider credentialsProvider) {
        random.nextBytes(masterKey);
    }

    /**
     * The key id is only echoed; the blob is wrapped with this client's random in-memory key, not
     * with the named KMS key.
     */
    public GenerateDataKeyResult generateDataKey(GenerateDataKeyRequest request) {
        byte[] plaintext = new byte[request.getKeySpec() == DataKeySpec.AES_256 ? 32 : 16];
        random.nextBytes(plaintext);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(masterKey, "AES"));
            byte[] blob = cipher.doFinal(plaintext);
            return new GenerateDataKeyResult(request.getKeyId(), ByteBuffer.wrap(plaintext), ByteBuffer.wrap(blob));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
