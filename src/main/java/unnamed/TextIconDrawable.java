/*
 * Paints one text string, centered in its bounds, with an antialiased paint in one colour. Text
 * size follows the bounds' height at draw time, so one instance scales with whatever bounds it
 * gets. The intrinsic size stays -1 until it is set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a text (an icon-font glyph) centred in its bounds, in one colour.
 */
public class TextIconDrawable extends Drawable {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 is the Drawable convention for having no intrinsic size.
     */
    private int width = -1;
    private int height = -1;

    public TextIconDrawable(String text, int color) {
        this.text = text == null ? "" : text;
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public String getText() {
        return text;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The text is sized to 80% of the bounds' height; for example, 40px bounds give 32px text.
        paint.setTextSize(bounds.height() * 0.8f);
        // Ascent is negative and descent positive, so subtracting half their sum from the centre
        // centres the glyph vertically. For example, ascent -30 and descent 8 put the baseline
        // 11px below the centre.
        float baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
