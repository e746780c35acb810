package com.walletconnect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A cache of resources stored under a {@link CacheKey}.
 */
public interface ResourceCache
{
    /**
     * Callback registered through {@link #addCallback(Callback)}.
     */
    interface Callback
    {
        /**
         * Always receives a non-null resource, per the annotation.
         */
        void onLoaded(@NonNull Resource<?> cachedResourceReceiver);
    }

    /**
     * Puts the given {@link Resource} into the cache under the given key.
     */
    @Nullable Resource<?> put(@NonNull CacheKey key, @Nullable Resource<?> cachedResource);

    /**
     * Returns the resource cached under the given key, if any.
     */
    @Nullable Resource<?> get(@NonNull CacheKey key);

    /**
     * @param callback The callback.
     */
    void addCallback(@NonNull Callback callback);

    /**
     * The level is passed through unchanged; each implementation decides what to release.
     */
    void onTrimMemory(int level);

    void clear();
}
