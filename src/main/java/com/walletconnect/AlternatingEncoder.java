/*
 * Each encode call flips the public toggle, so calls alternate, starting with input.variant(),
 * between wrapping the variant and wrapping the input itself in a LogoutGcmCipher chunk.
 */
package com.walletconnect;

public class AlternatingEncoder extends BaseKeyManager {
  public boolean toggle = true;

  public AlternatingEncoder(Config config) {
    super(config);
  }

  @Override
  public Chunk encode(Input input) {
    if (toggle) {
      toggle = false;
      return new Chunk(new LogoutGcmCipher(input.variant()));
    } else {
      toggle = true;
      return new Chunk(new LogoutGcmCipher(input));
    }
  }
}
