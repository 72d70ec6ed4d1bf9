/*
 * A Drawable that renders a text glyph centred in its bounds, at a text size equal to the shorter
 * side. When a stateful ColorStateList is given, the glyph colour follows the drawable state. The
 * icon width and height only set the intrinsic size, and drawing always uses the bounds.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws an icon-font glyph (a text string) centred in its bounds, in one colour or a colour list
 * that follows the drawable state.
 */
public class IconFontDrawable extends Drawable {
    public final String text;
    public final ColorStateList colors;
    /**
     * Public and mutable: other code can change paint settings, and the next draw picks them up,
     * except the text size, which draw resets.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int iconWidth = -1;
    public int iconHeight = -1;

    public IconFontDrawable(String text, int color) {
        this(text, ColorStateList.valueOf(color));
    }

    public IconFontDrawable(String text, ColorStateList colors) {
        this.text = text == null ? "" : text;
        // May be null. The paint then keeps Paint's default colour and state changes are ignored.
        this.colors = colors;
        paint.setTextAlign(Paint.Align.CENTER);
        if (colors != null) {
            paint.setColor(colors.getDefaultColor());
        }
    }

    public void setIconWidth(int width) {
        iconWidth = width;
        invalidateSelf();
    }

    public void setIconHeight(int height) {
        iconHeight = height;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return iconWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return iconHeight;
    }

    @Override
    public boolean isStateful() {
        return colors != null && colors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        if (colors == null) {
            return false;
        }
        int color = colors.getColorForState(state, colors.getDefaultColor());
        if (color == paint.getColor()) {
            return false;
        }
        paint.setColor(color);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The text size equals the shorter side of the bounds; e.g. 66x80 bounds give 66 px.
        paint.setTextSize(Math.min(bounds.width(), bounds.height()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifts the baseline by half of ascent (negative) plus descent, so the glyph's vertical
        // middle falls on the centre.
        float y = bounds.exactCenterY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, bounds.exactCenterX(), y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
