/*
 * Collects key type URL strings and registers key types when the class loads, so simply loading
 * the class has the side effect of registration. registerAllKeyTypes runs two setup registrations,
 * then registers the GCM and CTR-HMAC key types. It returns there when FeatureFlags.useOnlyFips()
 * is true.
 */
package com.walletconnect;

import java.security.GeneralSecurityException;

/**
 * Holds the key type URLs and registers all known key types.
 */
public final class CryptoConfig {

  // KeyType definitions
  public static final String gcmTypeUrl = new GcmKeyType().getKeyType();
  /**
   * Each URL comes from a throwaway key type instance. Static fields are initialized in textual
   * order, so all of them are set before the static block below runs.
   */
  public static final String ctrHmacTypeUrl = new CtrHmacKeyType().getKeyType();
  public static final String eciesTypeUrl = new EciesKeyType().getKeyType();
  public static final String chaChaTypeUrl = new ChaChaKeyType().getKeyType();
  public static final String xChaChaTypeUrl = new XChaChaKeyType().getKeyType();
  public static final String hmacTypeUrl = new HmacKeyType().getKeyType();
  public static final String aesSivTypeUrl = new AesSivKeyType().getKeyType();
  public static final String rawTypeUrl = new RawKeyType().getKeyType();

  @Deprecated
  public static final Registry registryInstance = Registry.getDefaultInstance();
  /**
   * All three deprecated fields hold the same default Registry instance.
   */
  @Deprecated public static final Registry deprecatedRegistry = registryInstance;
  @Deprecated public static final Registry deprecatedRegistryAlias = deprecatedRegistry;

  static {
    // A failure here becomes ExceptionInInitializerError, so the class fails to load and later
    // uses of it throw NoClassDefFoundError.
    try {
      CryptoConfig.initialize();
    } catch (GeneralSecurityException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Delegates to {@link #registerAllKeyTypes()}.
   */
  @Deprecated
  public static void initialize() throws GeneralSecurityException {
    CryptoConfig.registerAllKeyTypes();

  }

  public static void registerAllKeyTypes() throws GeneralSecurityException {
    InitializationHelper.register();
    PrimitiveRegistration.register();

    GcmKeyType.register(true);
    CtrHmacKeyType.register(true);

    // the remaining key types are skipped when the flag is set
    if(FeatureFlags.useOnlyFips()) return;

    ChaChaKeyType.register(true);
    EciesKeyType.register(true);

    AesSivKeyType.register(true);

    XChaChaKeyType.register(true);

    HmacKeyType.register(true);

    RawKeyType.register(true);
  }

}
