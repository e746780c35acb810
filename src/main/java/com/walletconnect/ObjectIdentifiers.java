/*
 * Collects object identifier constants. Each group starts from one base identifier built from a
 * full dotted string, and its other members come from calling branch on that base with a dotted
 * suffix.
 */
package com.walletconnect;

/**
 * Object identifier constants, grouped under shared base arcs.
 */
public interface ObjectIdentifiers
{
    /**
     * Interface fields are implicitly public, static and final and are initialised in textual
     * order, so each base must stay above the constants that call branch on it.
     */
    public static final ObjectIdentifier netscapeBase = new ObjectIdentifier("2.16.840.1.113730.1") ;
    /**
     * Each constant is defined only by its base and the suffix string given to branch; editing a
     * suffix changes which identifier the constant holds.
     */
    public static final ObjectIdentifier netscapeCertType = netscapeBase.branch("1") ;
    public static final ObjectIdentifier netscapeComment = netscapeBase.branch("2") ;
    public static final ObjectIdentifier netscapeBaseUrl = netscapeBase.branch("3") ;
    public static final ObjectIdentifier netscapeRevocationUrl = netscapeBase.branch("4") ;
    public static final ObjectIdentifier netscapeCaPolicyUrl = netscapeBase.branch("7") ;
    public static final ObjectIdentifier netscapeRenewalUrl = netscapeBase.branch("8") ;
    public static final ObjectIdentifier netscapeSslServerName = netscapeBase.branch("12") ;
    public static final ObjectIdentifier netscapeComment2 = netscapeBase.branch("13") ;

    public static final ObjectIdentifier mozillaBase = new ObjectIdentifier("2.16.840.1.113733.1") ;
    public static final ObjectIdentifier mozillaOidA = mozillaBase.branch("6.3") ;
    public static final ObjectIdentifier mozillaOidB = mozillaBase.branch("6.9") ;
    public static final ObjectIdentifier mozillaOidC = mozillaBase.branch("6.11") ;
    public static final ObjectIdentifier mozillaOidD = mozillaBase.branch("6.13") ;
    public static final ObjectIdentifier mozillaOidE = mozillaBase.branch("6.15") ;
    public static final ObjectIdentifier mozillaOidF = mozillaBase.branch("8.1") ;

    public static final ObjectIdentifier verisignBase = new ObjectIdentifier("2.16.840.1.113719") ;
    public static final ObjectIdentifier verisignOid = verisignBase.branch("1.9.4.1") ;

    public static final ObjectIdentifier rsaBase = new ObjectIdentifier("1.2.840.113533.7") ;
    public static final ObjectIdentifier rsaOidA = rsaBase.branch("65.0") ;
    public static final ObjectIdentifier rsaOidB = rsaBase.branch("66.10") ;

    /**
     * Built directly from a full dotted string, with no shared base, unlike the groups around it.
     */
    public static final ObjectIdentifier vendorOid = new ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2") ;

    public static final ObjectIdentifier microsoftBase = new ObjectIdentifier("1.3.6.1.4.1.3029") ;
    /**
     * An intermediate base: the four constants below call branch on it rather than on the base
     * above, so their suffixes extend this identifier.
     */
    public static final ObjectIdentifier microsoftOidBase = microsoftBase.branch("1") ;
    public static final ObjectIdentifier microsoftOidA = microsoftOidBase.branch("1.1") ;
    public static final ObjectIdentifier microsoftOidB = microsoftOidBase.branch("1.2") ;
    public static final ObjectIdentifier microsoftOidC = microsoftOidBase.branch("1.3") ;
    public static final ObjectIdentifier microsoftOidD = microsoftOidBase.branch("1.4") ;

    public static final ObjectIdentifier ietfBase = new ObjectIdentifier("1.3.6.1.4.1.1722.12.2") ;
    public static final ObjectIdentifier ietfOidA = ietfBase.branch("1.5") ;
    public static final ObjectIdentifier ietfOidB = ietfBase.branch("1.8") ;
    public static final ObjectIdentifier ietfOidC = ietfBase.branch("1.12") ;
    public static final ObjectIdentifier ietfOidD = ietfBase.branch("1.16") ;
}
