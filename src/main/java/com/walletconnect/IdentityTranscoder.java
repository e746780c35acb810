package com.walletconnect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Returns the input resource unchanged. It holds no state, so one shared instance serves every
 * type Z.
 */
public class IdentityTranscoder<Z> implements Transcoder<Z, Z> {
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    public static <Z> Transcoder<Z, Z> get() {
        return (Transcoder<Z, Z>) INSTANCE;
    }

    @Override
    @Nullable
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull LoadOptions options) {
        return toTranscode;
    }
}
