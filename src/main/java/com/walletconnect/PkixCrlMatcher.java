/*
 * Filters certificate revocation lists. A builder collects a cloned CRLSelector plus extra X509
 * conditions, and build hands them to the matcher's constructor. For X509 CRLs, match decodes the
 * integer in the extension named by Extension.y and accepts or rejects by its presence under the
 * delta-only and complete-only flags. It then caps that integer by maxCrlNumber, optionally
 * compares the extension named by Extension.z with authorityKeyId, and finally asks the wrapped
 * selector. getCrls queries a CertStore through CrlSelectorAdapter, which routes the store's match
 * calls back here.
 */
package com.walletconnect;

import java.math.BigInteger;
import java.security.cert.CRL;
import java.security.cert.CRLSelector;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;

/**
 * Fields are final and read from the builder once, so changing the builder's flags or number after
 * build does not affect an existing matcher.
 */
public class PkixCrlMatcher<T extends CRL> implements ValuePredicate<T>
{
    public final CRLSelector selector;
    public final boolean deltaCrlOnly;
    public final boolean completeCrlOnly;
    /**
     * Null means no upper limit; the cap applies only when the decoded extension integer is
     * present.
     */
    public final BigInteger maxCrlNumber;
    public final byte[] authorityKeyId;
    public final boolean authorityKeyCheck;
    
    public PkixCrlMatcher(final CrlMatcherBuilder crlMatcherBuilder) {
        this.selector = CrlMatcherBuilder.selectorOf(crlMatcherBuilder);
        this.deltaCrlOnly = CrlMatcherBuilder.deltaCrlOnlyOf(crlMatcherBuilder);
        this.completeCrlOnly = CrlMatcherBuilder.completeCrlOnlyOf(crlMatcherBuilder);
        this.maxCrlNumber = CrlMatcherBuilder.maxCrlNumberOf(crlMatcherBuilder);
        this.authorityKeyId = CrlMatcherBuilder.authorityKeyIdOf(crlMatcherBuilder);
        this.authorityKeyCheck = CrlMatcherBuilder.authorityKeyCheckOf(crlMatcherBuilder);
    }
    
    public static CRLSelector getSelector(final PkixCrlMatcher matcher) {
        return matcher.selector;
    }
    
    public static Collection<? extends CRL> getCrls(final PkixCrlMatcher matcher, final CertStore store) throws CertStoreException {
        return store.getCRLs(new CrlSelectorAdapter(matcher));
    }
    
    /**
     * Null when the wrapped selector is not an X509CRLSelector, so callers must handle a missing
     * certificate.
     */
    public X509Certificate getCertificateChecking() {
        if (this.selector instanceof X509CRLSelector) {
            return ((X509CRLSelector)this.selector).getCertificateChecking();
        }
        return null;
    }
    
    public boolean isCompleteCrlOnly() {
        return this.completeCrlOnly;
    }
    
    public boolean isDeltaCrlOnly() {
        return this.deltaCrlOnly;
    }
    
    @Override
    public boolean match(T t) {
        // Non-X509 CRLs skip every extra condition and are decided by the wrapped selector alone.
        if (!(t instanceof X509CRL)) {
            return this.selector.match(t);
        }
        final X509CRL x509CRL = (X509CRL) t;
        ASN1Integer instance;
        try {
            final byte[] extensionValue = x509CRL.getExtensionValue(Extension.y.t());
            instance = ((extensionValue != null) ? ASN1Integer.p(ASN1OctetString.p(extensionValue).q()) : null);
        }
        catch (Exception ex) {
            return false;
        }
        // Delta-only and complete-only test the same presence in opposite ways; with both set, no
        // X509 CRL can pass.
        if (this.isDeltaCrlOnly() && instance == null) {
            return false;
        }
        if (this.isCompleteCrlOnly() && instance != null) {
            return false;
        }
        // BigInteger.compareTo returns 1 when greater: with maxCrlNumber 5, a decoded 7 is
        // rejected while 5 or 3 continue.
        if (instance != null && this.maxCrlNumber != null && instance.q().compareTo(this.maxCrlNumber) == 1) {
            return false;
        }
        if (this.authorityKeyCheck) {
            final byte[] extensionValue2 = x509CRL.getExtensionValue(Extension.z.t());
            // With no expected key id, only CRLs lacking the extension named by Extension.z pass;
            // with one, Hashes.bytesEqual must accept the raw value from getExtensionValue.
            if (this.authorityKeyId == null) {
                if (extensionValue2 != null) {
                    return false;
                }
            }
            else if (!Hashes.bytesEqual(extensionValue2, this.authorityKeyId)) {
                return false;
            }
        }
        return this.selector.match(t);
    }
    
    /**
     * Returns this instance, so a clone shares all state, including the authorityKeyId array, with
     * the original.
     */
    @Override
    public Object clone() {
        return this;
    }
    
    public static class CrlMatcherBuilder
    {
        public final CRLSelector selector;
        public boolean deltaCrlOnly;
        public boolean completeCrlOnly;
        public BigInteger maxCrlNumber;
        public byte[] authorityKeyId;
        public boolean authorityKeyCheck;
        
        /**
         * Flags start false and the number and key id null, so an unconfigured builder yields a
         * matcher that adds only the extension-decoding check to the selector.
         */
        public CrlMatcherBuilder(final CRLSelector crlSelector) {
            this.deltaCrlOnly = false;
            this.completeCrlOnly = false;
            this.maxCrlNumber = null;
            this.authorityKeyId = null;
            this.authorityKeyCheck = false;
            // The selector is cloned, so the caller's later edits do not reach the matcher; a null
            // argument throws here.
            this.selector = (CRLSelector)crlSelector.clone();
        }
        
        public PkixCrlMatcher<? extends CRL> build() {
            return new PkixCrlMatcher<>(this);
        }
        
        public CrlMatcherBuilder setCompleteCrlOnly(final boolean completeCrlOnly) {
            this.completeCrlOnly = completeCrlOnly;
            return this;
        }
        
        public void setAuthorityKeyId(final byte[] array) {
            this.authorityKeyId = Hashes.copyBytes(array);
        }
        
        public void setAuthorityKeyCheck(final boolean authorityKeyCheck) {
            this.authorityKeyCheck = authorityKeyCheck;
        }
        
        public void setMaxCrlNumber(final BigInteger maxCrlNumber) {
            this.maxCrlNumber = maxCrlNumber;
        }
        
        public static CRLSelector selectorOf(final CrlMatcherBuilder crlMatcherBuilder) {
            return crlMatcherBuilder.selector;
        }
        
        public static boolean deltaCrlOnlyOf(final CrlMatcherBuilder crlMatcherBuilder) {
            return crlMatcherBuilder.deltaCrlOnly;
        }
        
        public static boolean completeCrlOnlyOf(final CrlMatcherBuilder crlMatcherBuilder) {
            return crlMatcherBuilder.completeCrlOnly;
        }
        
        public static BigInteger maxCrlNumberOf(final CrlMatcherBuilder crlMatcherBuilder) {
            return crlMatcherBuilder.maxCrlNumber;
        }
        
        public static byte[] authorityKeyIdOf(final CrlMatcherBuilder crlMatcherBuilder) {
            return crlMatcherBuilder.authorityKeyId;
        }
        
        public static boolean authorityKeyCheckOf(final CrlMatcherBuilder crlMatcherBuilder) {
            return crlMatcherBuilder.authorityKeyCheck;
        }
    }
    
    /**
     * Lets CertStore.getCRLs, which takes a CRLSelector, drive the owner's match; the X509
     * criteria copied in the constructor make this adapter's getters report the same criteria as
     * the owner's selector.
     */
    public static class CrlSelectorAdapter extends X509CRLSelector
    {
        public final PkixCrlMatcher owner;
        
        public CrlSelectorAdapter(final PkixCrlMatcher owner) {
            this.owner = owner;
            if (PkixCrlMatcher.getSelector(owner) instanceof X509CRLSelector) {
                final X509CRLSelector x509CRLSelector = (X509CRLSelector)PkixCrlMatcher.getSelector(owner);
                this.setCertificateChecking(x509CRLSelector.getCertificateChecking());
                this.setDateAndTime(x509CRLSelector.getDateAndTime());
                this.setIssuers(x509CRLSelector.getIssuers());
                this.setMinCRLNumber(x509CRLSelector.getMinCRL());
                this.setMaxCRLNumber(x509CRLSelector.getMaxCRL());
            }
        }
        
        @Override
        public boolean match(final CRL crl) {
            return (this.owner == null) ? (crl != null) : this.owner.match(crl);
        }
    }
}
