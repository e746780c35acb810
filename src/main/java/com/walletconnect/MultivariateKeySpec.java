/*
 * Carries the parts of a multivariate key as a KeySpec: two short matrices, two short vectors, the
 * vinegar indices and the key layers, each stored exactly as passed.
 */
package com.walletconnect;

import java.security.spec.KeySpec;

/**
 * A key specification holding the matrices, vectors and layers of a multivariate key.
 */
public class MultivariateKeySpec
    implements KeySpec
{
    public short[][] matrixA;
    public short[] vectorC;
    public short[][] matrixD;
    public short[] vectorE;
    public int[] vinegarIndices;
    public KeyLayer[] layers;

    public MultivariateKeySpec(short[][] matrixA, short[] vectorC, short[][] matrixD, short[] vectorE, int[] vinegarIndices, KeyLayer[] layers)
    {
        // The arrays are kept by reference, not copied, so later changes by the caller show
        // through the spec.
        this.matrixA = matrixA;
        this.vectorC = vectorC;
        this.matrixD = matrixD;
        this.vectorE = vectorE;
        this.vinegarIndices = vinegarIndices;
        this.layers = layers;
    }


    /**
     * Each getter returns the stored array itself, so callers can change the spec's contents.
     */
    public short[] getVectorC()
    {
        return vectorC;
    }

    public short[] getVectorE()
    {
        return vectorE;
    }

    public short[][] getMatrixA()
    {
        return matrixA;
    }

    public short[][] getMatrixD()
    {
        return matrixD;
    }

    public KeyLayer[] getLayers()
    {
        return layers;
    }

    public int[] getVinegarIndices()
    {
        return vinegarIndices;
    }
}
