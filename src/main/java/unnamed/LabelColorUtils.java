package unnamed;

import android.content.Context;

/** The colours a label can take; a label keeps the index of its colour. */
public final class LabelColorUtils {
    public static final int[] COLORS = {0xFF1677FF, 0xFF52C41A, 0xFFFAAD14, 0xFFFF4D4F, 0xFF722ED1, 0xFF13C2C2};

    private LabelColorUtils() {
    }

    /** The palette index of color: an index stays as it is, a colour value is looked up, anything else is 0. */
    public static int getColorIndex(Context context, int color) {
        if (color >= 0 && color < COLORS.length) {
            return color;
        }
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == color) {
                return i;
            }
        }
        return 0;
    }
}
