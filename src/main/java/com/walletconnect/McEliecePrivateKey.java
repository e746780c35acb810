/*
 * Wraps a McEliece key parameter object so it can serve both as cipher parameters and as a Java
 * security private key. Each accessor reads through to the held params on every call, so the key
 * keeps no state of its own beyond that reference. Encoding packs the same components into a
 * parameter spec inside a PKCS#8 key info structure. Equality and hashing both use the same seven
 * components.
 */
package com.walletconnect;

import java.io.IOException;
import java.security.PrivateKey;

import org.spongycastle.crypto.CipherParameters;

public class McEliecePrivateKey
    implements CipherParameters, PrivateKey
{

    /**
     * Public and reassignable; because the accessors, equals and hashCode all read it on each
     * call, replacing it changes every later result.
     */
    public McElieceKeyParams params;

    public McEliecePrivateKey(McElieceKeyParams McElieceParams)
    {
        this.params = McElieceParams;
    }

    public FieldVector getFieldVector()
    {
        return params.getFieldVector();
    }
    /**
     * @return Returns the goppa polynomial.
     */
    public GoppaPolynomial getGoppaPolynomial()
    {
        return params.getGoppaPolynomial();
    }
    /**
     * @return Returns the k.
     */
    public int getK()
    {
        return params.getK();
    }
    /**
     * @return Returns the n.
     */
    public int getN()
    {
        return params.getN();
    }
    /**
     * @return Returns the matrix P.
     */
    public Matrix getP()
    {
        return params.getP();
    }

    @Override
    public String getAlgorithm()
    {
        return "McEliece";
    }

    @Override
    public byte[] getEncoded()
    {
        // Arguments go in positionally as n, k, field vector, Goppa polynomial, P, H and
        // permutation.
        McElieceKeyParameterSpec spec = new McElieceKeyParameterSpec(params.getN(),params.getK(),params.getFieldVector(),params.getGoppaPolynomial(),params.getP(),params.getH(),params.getPermutation());
        try
        {
            AlgorithmIdentifier algFinder = new AlgorithmIdentifier(PqcObjectIdentifiers.mcEliece);
            PrivateKeyInfo pki = new PrivateKeyInfo(algFinder, spec);
            return pki.getEncoded();
        }
        catch (IOException e)
        {
            // An encoding failure reaches callers as null rather than as an exception, so callers
            // have to check for it.
            return null;
        }
    }

    @Override
    public String getFormat()
    {
        return "PKCS#8";
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof McEliecePrivateKey))
        {
            return false;
        }
        McEliecePrivateKey otherKey = (McEliecePrivateKey)other;
        // The integers are compared first, so the component equals calls run only once n and k
        // already match.
        return   this.getN() == otherKey.getN()
              && this.getK() == otherKey.getK()
              && this.getFieldVector().equals(otherKey.getFieldVector())
              && this.getGoppaPolynomial().equals(otherKey.getGoppaPolynomial())
              && this.getPermutation().equals(otherKey.getPermutation())
              && this.getP().equals(otherKey.getP())
              && this.getH().equals(otherKey.getH());
    }
    
    @Override
    public int hashCode()
    {
        // Starts from k and folds in each component by multiplying by 37 and adding; for example,
        // k=2 and n=4 give 2*37+4=78 before the component hashes, and any overflow wraps silently.
        int hash = params.getK();
        hash = hash * 37 + params.getN();
        hash = hash * 37 + params.getFieldVector().hashCode();
        hash = hash * 37 + params.getGoppaPolynomial().hashCode();
        hash = hash * 37 + params.getP().hashCode();
        hash = hash * 37 + params.getH().hashCode();
        hash = hash * 37 + params.getPermutation().hashCode();
        return hash;
    }
    /**
     * @return Returns the matrix H.
     */
    public Matrix getH()
    {
        return params.getH();
    }
    /**
     * @return Returns the permutation object.
     * @see Permutation
     */
    public Permutation getPermutation()
    {
        return params.getPermutation();
    }

  
}
