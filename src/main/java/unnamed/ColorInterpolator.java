/*
 * Blends two ARGB colors by a fraction. Red, green and blue are mixed in linear light using the
 * standard sRGB transfer curves, while alpha is mixed directly.
 */
package unnamed;

public class ColorInterpolator {
    /**
     * The early returns clamp fraction, so fraction at or below 0 gives startColor and fraction at
     * or above 1 gives endColor. For example, black to white at 0.5 gives channels of 188 (0xBC),
     * not the 128 of a plain sRGB average, because linear 0.5 encodes back to about 0.735.
     */
    public static int interpolateColor(float fraction, int startColor, int endColor) {
        if (startColor == endColor) {
            return startColor;
        }
        if (fraction <= 0.0f) {
            return startColor;
        }
        if (fraction >= 1.0f) {
            return endColor;
        }
        float startAlpha = ((float) ((startColor >> 24) & 255)) / 255.0f;
        float startRed = toLinear(((float) ((startColor >> 16) & 255)) / 255.0f);
        float startGreen = toLinear(((float) ((startColor >> 8) & 255)) / 255.0f);
        float startBlue = toLinear(((float) (startColor & 255)) / 255.0f);
        float endRed = toLinear(((float) ((endColor >> 16) & 255)) / 255.0f);
        float endGreen = toLinear(((float) ((endColor >> 8) & 255)) / 255.0f);
        float endBlue = toLinear(((float) (endColor & 255)) / 255.0f);
        float red = toSrgb(((endRed - startRed) * fraction) + startRed) * 255.0f;
        float green = toSrgb(((endGreen - startGreen) * fraction) + startGreen) * 255.0f;
        float blue = toSrgb(((endBlue - startBlue) * fraction) + startBlue) * 255.0f;
        // Alpha gets no transfer curve; it is interpolated straight in 0..1 and scaled back to
        // 0..255.
        int alpha = Math.round((startAlpha + (((((float) ((endColor >> 24) & 255)) / 255.0f) - startAlpha) * fraction)) * 255.0f);
        return Math.round(blue) | (alpha << 24) | (Math.round(red) << 16) | (Math.round(green) << 8);
    }

    public static float toLinear(float srgb) {
        if (srgb <= 0.04045f) {
            return srgb / 12.92f;
        }
        return (float) Math.pow((double) ((srgb + 0.055f) / 1.055f), 2.4000000953674316d);
    }

    public static float toSrgb(float linear) {
        if (linear <= 0.0031308f) {
            return 12.92f * linear;
        }
        return (float) ((Math.pow((double) linear, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }
}
