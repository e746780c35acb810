/*
 * Encrypts and decrypts whole byte blocks with AES-GCM under a 256-bit key that is generated in
 * the Android key store and found by alias. It also reads whole streams into byte arrays.
 * blockCipher asks getKey for the key on every call, and getKey creates the key the first time its
 * alias is missing. The IV is stored inside the block, so decrypting needs only the block and the
 * same key.
 */
package jp.co.vellera.utils;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Cipher of the app's private files (FileUtils.saveSerializable / loadSerializable): AES-GCM with
 * a key that stays in the Android key store. An encrypted block is the IV length (one byte), the
 * IV, then the cipher text.
 */
final class TFCipher {
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int TAG_BITS = 128;

    private TFCipher() {
    }

    /**
     * Reads the stream to its end and closes it.
     */
    static byte[] getBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Encrypts (Cipher.ENCRYPT_MODE) or decrypts (Cipher.DECRYPT_MODE) the whole block.
     */
    static byte[] blockCipher(Context context, byte[] data, int mode) throws GeneralSecurityException, IOException {
        // The alias is the package name followed by ".files", so every call from one app reaches
        // the same key.
        SecretKey key = getKey(context.getPackageName() + ".files");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        if (mode == Cipher.ENCRYPT_MODE) {
            // With no parameters given, the key store picks a fresh random IV, which getIV
            // returns, so no IV is reused under this key.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            byte[] body = cipher.doFinal(data);
            // Example: a 12-byte IV and 100 bytes of data give a 116-byte body that includes the
            // 16-byte tag, so the block is 1 + 12 + 116 = 129 bytes and starts with the byte 12.
            return ByteBuffer.allocate(1 + iv.length + body.length).put((byte) iv.length).put(iv).put(body).array();
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // Masking with 0xff reads the length byte as 0 to 255 rather than as a negative number.
        byte[] iv = new byte[buffer.get() & 0xff];
        buffer.get(iv);
        byte[] body = new byte[buffer.remaining()];
        buffer.get(body);
        // A changed block, or one made under another key, fails in doFinal with a
        // GeneralSecurityException.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        return cipher.doFinal(body);
    }

    /**
     * Synchronized so that two threads cannot both find the alias missing and each generate a key
     * under it.
     */
    private static synchronized SecretKey getKey(String alias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        // The Android key store must be loaded, with a null parameter, before its entries can be
        // read.
        keyStore.load(null);
        if (keyStore.containsAlias(alias)) {
            return (SecretKey) keyStore.getKey(alias, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build());
        return generator.generateKey();
    }
}
