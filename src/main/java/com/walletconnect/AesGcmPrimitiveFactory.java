/*
 * Wraps the raw value of an AES-GCM key in an AesGcmCipher and returns it inside a Chunk.
 */
package com.walletconnect;

public class AesGcmPrimitiveFactory extends BaseKeyManager {
  public AesGcmPrimitiveFactory(Config config) {
    super(config);

  }

  @Override
  public Chunk createPrimitive(AesGcmKey key) {
    return new Chunk(new AesGcmCipher(key.getKeyValue()));
  }
}
