/*
 * Holds the description of a star or polygon shape: its name, type, animated radii, roundness,
 * rotation, points and position, plus a hidden flag. All fields are final and set once in the
 * constructor. createContent hands this model to a new ShapeRenderContent for a given drawable and
 * layer.
 */
package com.walletconnect;

import android.graphics.PointF;

public class ShapeContent implements ContentModel {

    public final String name;
    public final ShapeType type;
    public final FloatKeyframeAnimation innerRadius;
    public final AnimatableValue<PointF, PointF> position;
    public final FloatKeyframeAnimation points;
    public final FloatKeyframeAnimation outerRoundness;
    public final FloatKeyframeAnimation rotation;
    public final FloatKeyframeAnimation outerRadius;
    public final FloatKeyframeAnimation innerRoundness;
    public final boolean hidden;

    @Override
    public Content createContent(CompositionDrawable drawable, Layer layer) {
        // Each call returns a new ShapeRenderContent built around this same model object.
        return new ShapeRenderContent(drawable, layer, this);
    }

    public ShapeType getType() {
        return type;
    }

    public FloatKeyframeAnimation getOuterRoundness() {
        return outerRoundness;
    }

    public FloatKeyframeAnimation getOuterRadius() {
        return outerRadius;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getName() {
        return name;
    }

    public ShapeContent(String name, ShapeType type, FloatKeyframeAnimation innerRadius, AnimatableValue<PointF, PointF> position, FloatKeyframeAnimation points, FloatKeyframeAnimation outerRoundness, FloatKeyframeAnimation rotation, FloatKeyframeAnimation outerRadius, FloatKeyframeAnimation innerRoundness, boolean hidden) {
        this.name = name;
        this.type = type;
        this.innerRadius = innerRadius;
        this.position = position;
        this.points = points;
        this.outerRoundness = outerRoundness;
        this.rotation = rotation;
        this.outerRadius = outerRadius;
        this.innerRoundness = innerRoundness;
        this.hidden = hidden;
    }

    /**
     * Maps a numeric shape code to a type: 1 is STAR and 2 is POLYGON.
     */
    public enum ShapeType {
        STAR(1),
        POLYGON(2);

        public final int value;

        ShapeType(int value) {
            this.value = value;
        }

        /**
         * Scans the constants in order. A code with no match, such as 0 or 3, returns null, so
         * callers must handle a missing type.
         */
        public static ShapeType fromValue(int value) {
            for (ShapeType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    public FloatKeyframeAnimation getRotation() {
        return rotation;
    }

    public FloatKeyframeAnimation getInnerRoundness() {
        return innerRoundness;
    }

    public FloatKeyframeAnimation getInnerRadius() {
        return innerRadius;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public FloatKeyframeAnimation getPoints() {
        return points;
    }
}
