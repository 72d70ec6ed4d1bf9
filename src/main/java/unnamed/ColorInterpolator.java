/*
 * Blends two ARGB colors by fraction f. Red, green and blue are mixed in linear light using the
 * standard sRGB transfer curves, while alpha is mixed directly.
 */
package unnamed;

public class ColorInterpolator {
    /**
     * The early returns clamp f, so f at or below 0 gives i and f at or above 1 gives i2. For
     * example, black to white at 0.5 gives channels of 188 (0xBC), not the 128 of a plain sRGB
     * average, because linear 0.5 encodes back to about 0.735.
     */
    public static int interpolateColor(float f, int i, int i2) {
        if (i == i2) {
            return i;
        }
        if (f <= 0.0f) {
            return i;
        }
        if (f >= 1.0f) {
            return i2;
        }
        float f2 = ((float) ((i >> 24) & 255)) / 255.0f;
        float linear = toLinear(((float) ((i >> 16) & 255)) / 255.0f);
        float linear2 = toLinear(((float) ((i >> 8) & 255)) / 255.0f);
        float linear3 = toLinear(((float) (i & 255)) / 255.0f);
        float linear4 = toLinear(((float) ((i2 >> 16) & 255)) / 255.0f);
        float linear5 = toLinear(((float) ((i2 >> 8) & 255)) / 255.0f);
        float linear6 = toLinear(((float) (i2 & 255)) / 255.0f);
        float srgb = toSrgb(((linear4 - linear) * f) + linear) * 255.0f;
        float srgb2 = toSrgb(((linear5 - linear2) * f) + linear2) * 255.0f;
        float srgb3 = toSrgb(((linear6 - linear3) * f) + linear3) * 255.0f;
        // Alpha gets no transfer curve; it is interpolated straight in 0..1 and scaled back to
        // 0..255.
        int round = Math.round((f2 + (((((float) ((i2 >> 24) & 255)) / 255.0f) - f2) * f)) * 255.0f);
        return Math.round(srgb3) | (round << 24) | (Math.round(srgb) << 16) | (Math.round(srgb2) << 8);
    }

    public static float toLinear(float f) {
        if (f <= 0.04045f) {
            return f / 12.92f;
        }
        return (float) Math.pow((double) ((f + 0.055f) / 1.055f), 2.4000000953674316d);
    }

    public static float toSrgb(float f) {
        if (f <= 0.0031308f) {
            return 12.92f * f;
        }
        return (float) ((Math.pow((double) f, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }
}
