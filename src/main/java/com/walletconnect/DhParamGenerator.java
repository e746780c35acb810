/*
 * Builds Diffie-Hellman parameters: init stores bit size, certainty and random source, and
 * generateParameters hands them to DhParametersHelper for p and q, picks a generator g, and wraps
 * all in DHParameters.
 */
package com.walletconnect;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.spongycastle.crypto.params.DHParameters;

public class DhParamGenerator
{
    public static final BigInteger TWO = BigInteger.valueOf(2);
    public int size;
    public int certainty;
    public SecureRandom random;

    public void init(int size, int certainty, SecureRandom random)
    {
        this.size           = size;
        this.certainty      = certainty;
        this.random         = random;
    }

    /**
     * Generates the p and g values from the given parameters,
     * returning the DHParameters object.
     */
    public DHParameters generateParameters()
    {
        BigInteger[] primes = DhParametersHelper.generatePrimes(size, certainty, random);

        BigInteger p = primes[0];
        BigInteger q = primes[1];
        BigInteger g = DhParametersHelper.selectGenerator(p, q, random);

        // TWO fills the j (cofactor) slot and null leaves out validation parameters; init must run
        // first or the helper gets 0, 0 and a null random.
        return new DHParameters(p, g, q, TWO, null);
    }

}
