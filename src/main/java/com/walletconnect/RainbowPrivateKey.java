/*
 * Holds the key's short matrices A and C, short vectors B and D, a layer index array and Layer
 * objects, and exposes them as a java.security.PrivateKey. The arrays are stored and returned
 * exactly as passed in, so callers share them with the key. equals and hashCode both take every
 * component into account. getEncoded wraps the components in a PKCS#8 PrivateKeyInfo.
 */
package com.walletconnect;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

public class RainbowPrivateKey
    implements PrivateKey
{
    public short[] vectorB;
    public short[] vectorD;
    public short[][] matrixA;
    public short[][] matrixC;
    public Layer[] layers;
    public int[] layerIndices;

    public RainbowPrivateKey(MultivariateKeySpec keySpec)
    {
        // Arguments are mapped by position: the spec's vector C fills vectorB, matrix D fills
        // matrixC, vector E fills vectorD, and the vinegar indices fill layerIndices.
        this(keySpec.getMatrixA(), keySpec.getVectorC(), keySpec.getMatrixD(), keySpec.getVectorE(), keySpec.getVinegarIndices(), keySpec.getLayers());
    }

    public RainbowPrivateKey(short [][] matrixA, short [] vectorB, short[][] matrixC, short[]vectorD,int[] layerIndices, Layer[] layers)
    {
        this.matrixA = matrixA;
        this.vectorB = vectorB;
        this.matrixC = matrixC;
        this.vectorD = vectorD;
        this.layerIndices = layerIndices;
        this.layers = layers;
    }

    public short[] getVectorB()
    {
        return vectorB;
    }

    public short[] getVectorD()
    {
        return vectorD;
    }

    public short[][] getMatrixA()
    {
        return matrixA;
    }

    public short[][] getMatrixC()
    {
        return matrixC;
    }

    /**
     * Returns the layers of the private key.
     */
    public Layer[] getLayers()
    {
        return layers;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == null || !(other instanceof RainbowPrivateKey))
        {
            return false;
        }

        RainbowPrivateKey otherKey = (RainbowPrivateKey)other;

        boolean eq = true;
        // Each comparison is ANDed into eq rather than returned early, so every component is
        // compared before the result is known.
        eq &= RainbowUtil.j(matrixA, otherKey.getMatrixA());
        eq &= RainbowUtil.j(matrixC, otherKey.getMatrixC());
        eq &= RainbowUtil.i(vectorB, otherKey.getVectorB());
        eq &= RainbowUtil.i(vectorD, otherKey.getVectorD());
        eq &= Arrays.equals(layerIndices, otherKey.getLayerIndices());
        // The length check comes before the loop so that indexing the other key's layers cannot
        // run past its end; layer i is compared with layer i.
        if (layers.length != otherKey.getLayers().length)
        {
            return false;
        }
        for (int i = layers.length - 1; i >= 0; i--)
        {
            eq &= layers[i].equals(otherKey.getLayers()[i]);
        }

        return eq;

    }

    public int[] getLayerIndices()
    {
        return layerIndices;
    }

    @Override
    public final String getAlgorithm()
    {
        return "Rainbow";
    }



    @Override
    public byte[] getEncoded()
    {
        // A new structure is built on every call from the same arrays the key holds.
        RainbowPrivateKeyStructure privKey = new RainbowPrivateKeyStructure(matrixA, vectorB, matrixC, vectorD,layerIndices, layers);

        byte[] encoded = null;

        // If encoding throws IOException, the exception is swallowed and the method returns null.
        try
        {
            KeyAlgorithmIdentifier algId =
                    new KeyAlgorithmIdentifier(PQCObjectIdentifiers.a,
                            DERNull.c);

            PrivateKeyInfo pki =
                    new PrivateKeyInfo(algId, privKey);

            encoded = pki.getEncoded();
        }
        catch (IOException e)
        {
        }
        return encoded;
    }

    @Override
    public String getFormat()
    {
        // Matches the PrivateKeyInfo wrapper that getEncoded produces.
        return "PKCS#8";
    }


    @Override
    public int hashCode()
    {
        // Seeded with the layer count, then each part is folded in as hash * 37 + part, with
        // layers taken from last to first. With one layer and every part hashing to 0, the result
        // is 37^6 = 2565726409, which wraps to a negative int.
        int hash = layers.length;

        hash = hash * 37 + ArrayUtil.hashShortMatrix(matrixA);
        hash = hash * 37 + ArrayUtil.hashShortArray(vectorB);
        hash = hash * 37 + ArrayUtil.hashShortMatrix(matrixC);
        hash = hash * 37 + ArrayUtil.hashShortArray(vectorD);
        hash = hash * 37 + ArrayUtil.hashIntArray(layerIndices);
        for (int i = layers.length - 1; i >= 0; i--)
        {
            hash = hash * 37 + layers[i].hashCode();
        }

        return hash;
    }
}
