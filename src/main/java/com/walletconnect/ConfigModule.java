package com.walletconnect;

/**
 * Subclasses supply settings by implementing configure; this class holds no state.
 */
public abstract class ConfigModule {
    /**
     * Populates the given ConfigBuilder with configuration information.
     */
    public abstract void configure(ConfigBuilder builder);
}
