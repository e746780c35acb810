/*
 * Inert CacheStorageBackend: every name is reported as cacheable and allowed and never as
 * disabled, all four record calls discard their arguments, and getFiles returns one shared
 * provider whose directory getters each return null. Callers that use those File values must
 * handle null.
 */
package com.walletconnect;

import androidx.annotation.NonNull;

import java.io.File;

public final class NoOpCacheStorage implements CacheStorageBackend
{
    /**
     * Created once in the static initializer and returned by every getFiles call, whatever the
     * name.
     */
    public static final StorageDirectories NO_OP;
    
    static {
        NO_OP = new NoOpFileProvider();
    }
    
    /**
     * Returns true for any name without inspecting it.
     */
    @Override
    public boolean isCacheable(@NonNull final String s) {
        return true;
    }
    
    @Override
    public boolean isDisabled(@NonNull final String s) {
        return false;
    }
    
    @Override
    public boolean isAllowed(@NonNull final String s) {
        return true;
    }
    
    /**
     * The name argument is ignored, and no directory is created or checked.
     */
    @Override
    @NonNull
    public StorageDirectories getFiles(@NonNull final String s) {
        return NoOpCacheStorage.NO_OP;
    }
    
    @Override
    public void recordSession(@NonNull final String s, @NonNull final String s2, @NonNull final String s3, final boolean b) {
    }
    
    @Override
    public void recordTransfer(@NonNull final String s, final int n, @NonNull final String s2, final int n2, final long n3, final long n4, final boolean b, final int n5, @NonNull final String s3, @NonNull final String s4) {
    }
    
    @Override
    public void recordFailure(@NonNull final String s, @NonNull final String s2, @NonNull final String s3, @NonNull final String s4, @NonNull final String s5, final int n, @NonNull final String s6) {
    }
    
    @Override
    public void recordEvent(@NonNull final String s, @NonNull final String s2, final long n) {
    }
    
    /**
     * Every getter returns null, so any path built from these results needs a null check first.
     */
    public static final class NoOpFileProvider implements StorageDirectories
    {
        @Override
        public File getBackupDir() {
            return null;
        }
        
        @Override
        public File getCacheDir() {
            return null;
        }
        
        @Override
        public File getDataDir() {
            return null;
        }
        
        @Override
        public File getLogDir() {
            return null;
        }
        
        @Override
        public File getRootDir() {
            return null;
        }
        
        @Override
        public File getTempDir() {
            return null;
        }
    }
}
