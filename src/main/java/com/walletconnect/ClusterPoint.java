/*
 * Keeps an immutable cluster center that averages sampled positions and scales. isNear decides
 * whether a sample belongs to the cluster, and addSample returns a new center that counts one more
 * sample.
 */
package com.walletconnect;

public final class ClusterPoint extends ImagePoint {
    public final float scale;
    public final int sampleCount;

    public ClusterPoint(float x, float y, float scale) {
        this(x, y, scale, 1);
    }

    /** Whether (x, y) lies within {@code scale} of this point and the scales are close. */
    public boolean isNear(float scale, float y, float x) {
        if (Math.abs(y - getY()) <= scale && Math.abs(x - getX()) <= scale) {
            float differenceInScale = Math.abs(scale - this.scale);
            // Scales count as close if they differ by at most 1 or by at most this point's own
            // scale: with this.scale 3 and scale 5 the difference is 2, which passes the second
            // test.
            return differenceInScale <= 1f || differenceInScale <= this.scale;
        }
        return false;
    }

    public ClusterPoint addSample(float y, float x, float scale) {
        int sampleCount = this.sampleCount + 1;
        // This is a weighted running mean, and y is passed before x: a center at (2, 4) with scale
        // 3 and one sample, plus x 6, y 8, scale 5, gives (4, 6) with scale 4 and sampleCount 2.
        float cx = (getX() * this.sampleCount + x) / sampleCount;
        float cy = (getY() * this.sampleCount + y) / sampleCount;
        float newScale = (this.scale * this.sampleCount + scale) / sampleCount;
        return new ClusterPoint(cx, cy, newScale, sampleCount);
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public float getScale() {
        return scale;
    }

    public ClusterPoint(float x, float y, float scale, int sampleCount) {
        super(x, y);
        this.scale = scale;
        this.sampleCount = sampleCount;
    }
}
