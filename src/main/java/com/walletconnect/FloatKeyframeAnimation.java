/*
 * Keyframe animation over Float values; the no-argument form starts from a single 0.0f value, and
 * createAnimatable wraps the keyframes in a StaticFloatAnimation.
 */
package com.walletconnect;

import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {
    public FloatKeyframeAnimation() {
        super(Float.valueOf(0.0f));
    }

    public FloatKeyframeAnimation(List<Keyframe<Float>> list) {
        super(list);
    }

    @Override
    public Animatable<Float, Float> createAnimatable() {
        return new StaticFloatAnimation(keyframes);
    }
}
