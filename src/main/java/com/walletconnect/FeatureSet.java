package com.walletconnect;

/**
 * Stores the enabled features of a feature type as a bit mask.
 */
public final class FeatureSet<F extends FeatureFlag>
{
    public int flags;

    public FeatureSet(int flags)
    {
        this.flags = flags;
    }

    /**
     * Builds a set holding every feature that is enabled by default.
     */
    public static <F extends FeatureFlag>  FeatureSet<F> fromFeatures(F[] features)
    {
        // Allows at most 31 features; reading features[0] in the message is safe because the
        // length exceeds 31 here.
        if (features.length > 31)
        {
            throw new IllegalArgumentException(String.format(
                    "Can not use type `%s` with JacksonFeatureSet: too many entries (%d > 31)",
                    features[0].getClass().getName(),
                    features.length));
        }

        int newMask = 0;
        for (F f : features)
        {
            if (f.enabledByDefault())
            {
                newMask |= f.getMask();
            }
        }
        return new FeatureSet<>(newMask);
    }

    /**
     * Fluent factory method for constructing a new instance
     * with additional given feature enabled.
     */
    public FeatureSet<F> with(F feature)
    {
        int newMask = (flags | feature.getMask());
        // Returns this when the bit is already set: flags 0b101 with mask 0b100 gives this, while
        // mask 0b010 gives a new set with 0b111.
        return (newMask == flags) ? this : new FeatureSet<>(newMask);
    }
}
