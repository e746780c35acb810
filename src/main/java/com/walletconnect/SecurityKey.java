/*
 * Key parameter that holds a security category and key bytes. The constructor rejects a key whose
 * length differs from the size SecurityCategories gives for that category, and the bytes pass
 * through ByteArrayUtils.clone both on the way in and on the way out.
 */
package com.walletconnect;

public final class SecurityKey extends BaseKeyParameters
{
    public int securityCategory;
    public byte[] keyBytes;

    public SecurityKey (int securityCategory, byte[] keyBytes)
    {
        super(false);

        if (keyBytes.length != SecurityCategories.getKeySize(securityCategory))
        {
            throw new IllegalArgumentException("invalid key size for security category");
        }

        this.securityCategory = securityCategory;
        this.keyBytes = ByteArrayUtils.clone(keyBytes);
    }

    public byte[] getKeyBytes()
    {
        return ByteArrayUtils.clone(keyBytes);
    }

    public int getSecurityCategory()
    {
        return securityCategory;
    }
}
