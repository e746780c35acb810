/*
 * Produces and checks MAC tags as PRF outputs of tagSize bytes. The constructor rejects sizes
 * below 10 and calls the PRF once on empty input, so a failing PRF throws at construction. verify
 * recomputes the tag and compares it with ConstantTime.isEqual, throwing GeneralSecurityException
 * on a mismatch.
 */
package com.walletconnect;

import com.google.errorprone.annotations.Immutable;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

/**
 * MAC whose tags are PRF outputs of {@code tagSize} bytes.
 */
@Immutable
public class TagMac implements Mac2 {
  public final Primitive prf;
  public final int tagSize;

  public TagMac(final Primitive prf, final int tagSize) throws GeneralSecurityException {
    this.prf = prf;
    this.tagSize = tagSize;

    if (tagSize < 10) {
      throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
    }
    // test the key
    prf.compute(new byte[0], tagSize);
  }

  @Override
  public void verify(final byte[] tag, final byte[] data) throws GeneralSecurityException {
    byte[] computedMac = computeMac(data);
    if (!ConstantTime.isEqual(computedMac, tag)) {
      throw new GeneralSecurityException("invalid MAC");
    }
  }

  @Override
  public byte[] computeMac(final byte[] data) throws GeneralSecurityException {
    return prf.compute(data, tagSize);
  }
}
