package unnamed;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * A drawable shown inline in text, aligned with the text's baseline.
 */
public class IconSpan extends ImageSpan {
    public IconSpan(Context context, int drawableRes) {
        super(context, drawableRes, ImageSpan.ALIGN_BASELINE);
    }
}
