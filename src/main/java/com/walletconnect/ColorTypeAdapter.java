/*
 * Reads four numbers as red, green, blue and alpha, either bare or inside a JSON array, and packs
 * them into an Android ARGB color int; the scale argument is not read.
 */
package com.walletconnect;

import android.graphics.Color;

import java.io.IOException;

public class ColorTypeAdapter implements ValueParser<Integer> {
    public static final ColorTypeAdapter INSTANCE = new ColorTypeAdapter();

    @Override
    public Integer parse(JsonInput input, float scale) throws IOException {
        boolean isArray = input.peek() == JsonInput.Token.BEGIN_ARRAY;

        if (isArray) input.beginArray();
        double r = input.nextDouble();
        double g = input.nextDouble();
        double b = input.nextDouble();
        double a = input.nextDouble();
        if (isArray) input.endArray();

        // components given in the 0..1 range are scaled to 0..255
        if (r <= 1 && g <= 1 && b <= 1) {
            // Example: [1, 0.5, 0, 1] becomes 255, 127.5, 0, 255, and the int casts below truncate
            // 127.5 to 127.
            r *= 255;
            g *= 255;
            b *= 255;
            // Alpha is scaled only when it is also at most 1, so 0..1 colors may carry an alpha
            // already in 0..255.
            if (a <= 1) {
                a *= 255;
            }
        }

        return Color.argb((int)a, (int)r, (int)g, (int)b);
    }
}
