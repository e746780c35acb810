/*
 * Static helpers. addShapeToPath rebuilds a Path from a shape's start point and curve list,
 * holding the previous vertex in the shared static tempPoint; the rest handle key-path matching
 * and integer floor, clamping and interpolation.
 */
package com.walletconnect;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import java.util.List;

public class ShapeUtils {
    public static PointF tempPoint = new PointF();

    public static void addShapeToPath(ShapeData shapeData, Path addTo) {
        // The path is reset first, so earlier contents never remain in it.
        addTo.reset();
        PointF moveTo = shapeData.getInitialPoint();
        addTo.moveTo(moveTo.x, moveTo.y);
        tempPoint.set(moveTo.x, moveTo.y);

        for(int i = 0; i < shapeData.getCurves().size(); ++i) {
            CurveSegment curveData = (CurveSegment)shapeData.getCurves().get(i);
            PointF cp1 = curveData.getControlPoint1();
            PointF cp2 = curveData.getControlPoint2();
            PointF vertex = curveData.getVertex();
            // A segment whose first control point equals the previous vertex and whose second
            // equals its own vertex is drawn as a straight line; any other segment is drawn as a
            // cubic curve.
            if (!cp1.equals(tempPoint) || !cp2.equals(vertex)) {
                addTo.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            } else {
                addTo.lineTo(vertex.x, vertex.y);
            }

            tempPoint.set(vertex.x, vertex.y);
        }

        if (shapeData.isClosed()) {
            addTo.close();
        }
    }

    public static void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath, ShapeContent2 contentModel) {
        // Adds the resolved path only when this content's name matches the key path at the given
        // depth.
        if (keyPath.matches(contentModel.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(contentModel.getName()).resolve(contentModel));
        }

    }

    /**
     * Rounds toward negative infinity; e.g. -7 / 2 gives q = -3, the signs differ and the
     * remainder is nonzero, so the result is -4. y = 0 throws ArithmeticException.
     */
    public static int floorDiv(int x, int y) {
        int q = x / y;
        boolean sameSign = (x ^ y) >= 0;
        boolean multiple = x % y != 0;
        return sameSign || !multiple ? q : q - 1;
    }

    /**
     * Casting truncates toward zero before the modulo, so 2.9f becomes 2 and -2.9f becomes -2.
     */
    public static int floorMod(float x, float y) {
        return floorMod((int)x, (int)y);
    }

    public static int floorMod(int x, int y) {
        // The result takes the sign of y; e.g. floorMod(-7, 2) = -7 - 2 * -4 = 1.
        return x - y * floorDiv(x, y);
    }

    public static float clampFloat(float value, float min, float max) {
        // If min exceeds max, min is returned.
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean isInRange(float value, float minValue, float maxValue) {
        return value >= minValue && value <= maxValue;
    }

    public static float lerpFloat(float a, float b, @FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float percentage) {
        return a + percentage * (b - a);
    }

    public static int lerpInt(int a, int b, @FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float percentage) {
        // The cast truncates toward zero: lerpInt(0, 10, 0.55f) computes 5.5f, which becomes 5.
        return (int)((float)a + percentage * (float)(b - a));
    }

    public static double lerpDouble(double a, double b, @FloatRange(
            from = 0.0D,
            to = 1.0D
    ) double percentage) {
        return a + percentage * (b - a);
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }
}
