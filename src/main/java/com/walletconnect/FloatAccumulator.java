package com.walletconnect;

/**
 * Keeps a running sum and sample count; sum / count gives the mean.
 */
public class FloatAccumulator {
    public int count;
    public float sum;

    public void add(float val) {
        this.sum += val;
        this.count++;
        // Halve both before the count can overflow; the average stays the same.
        if (this.count == Integer.MAX_VALUE) {
            this.sum /= 2.0f;
            this.count /= 2;
        }
    }
}
