package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable text in the given colour, not underlined. */
public abstract class ColorClickableSpan extends ClickableSpan {
    private final int color;

    public ColorClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
