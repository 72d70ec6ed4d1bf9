package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A tappable span of rich text: drawn in its text colour on its background colour, and in the
 * pressed colours while pressed.
 */
public abstract class RichTextSpan extends ClickableSpan {
    public final int textColor;
    public final int pressedTextColor;
    public final int backgroundColor;
    public final int pressedBackgroundColor;
    public boolean pressed;

    public RichTextSpan(int textColor, int pressedTextColor, int backgroundColor, int pressedBackgroundColor) {
        this.textColor = textColor;
        this.pressedTextColor = pressedTextColor;
        this.backgroundColor = backgroundColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : textColor);
        ds.bgColor = pressed ? pressedBackgroundColor : backgroundColor;
        ds.setUnderlineText(false);
    }
}
