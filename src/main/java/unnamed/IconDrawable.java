/*
 * A Drawable that renders one text glyph scaled to fit its bounds, plus an optional dot in the
 * top-right corner. The glyph colour comes from a ColorStateList and follows the drawable state.
 * The width and height setters fix both the intrinsic size and the bounds. The icon width and
 * height cap the glyph size inside those bounds, and each change requests a redraw. Alpha and
 * colour filter apply to the glyph paint only, not to the dot.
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
 * Draws an icon-font glyph (its text) centred in the bounds, in one colour (or a state list),
 * with an optional red dot at the top right.
 */
public class IconDrawable extends Drawable {
    private final String mText;
    private final ColorStateList mColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means unset, and the intrinsic getters then return -1, which Drawable treats as no
     * intrinsic size.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    private int mIconWidth = -1;
    private int mIconHeight = -1;
    private boolean mRedDotVisible;

    public IconDrawable(String text, int color) {
        this(text, ColorStateList.valueOf(color));
    }

    public IconDrawable(String text, ColorStateList colors) {
        mText = text == null ? "" : text;
        mColors = colors != null ? colors : ColorStateList.valueOf(0xff000000);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mColors.getDefaultColor());
        mDotPaint.setColor(0xffff3b30);
    }

    public void setWidth(int width) {
        mWidth = width;
        // With no height set yet the bounds become square, so setWidth(48) alone gives 48x48
        // bounds while the intrinsic height stays -1.
        setBounds(0, 0, width, mHeight > 0 ? mHeight : width);
    }

    public void setHeight(int height) {
        mHeight = height;
        setBounds(0, 0, mWidth > 0 ? mWidth : height, height);
    }

    public void setIconWidth(int width) {
        mIconWidth = width;
        invalidateSelf();
    }

    public void setIconHeight(int height) {
        mIconHeight = height;
        invalidateSelf();
    }

    public void setRedDotVisible(boolean visible) {
        mRedDotVisible = visible;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public boolean isStateful() {
        return mColors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returns true only on a real colour change, which tells the caller a redraw is needed.
        int color = mColors.getColorForState(state, mColors.getDefaultColor());
        if (color != mPaint.getColor()) {
            mPaint.setColor(color);
            return true;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The text size is the smaller side, each side capped by its icon size if set; e.g. bounds
        // 48x40 with icon width 24 give 24.
        int size = Math.min(mIconWidth > 0 ? mIconWidth : b.width(), mIconHeight > 0 ? mIconHeight : b.height());
        mPaint.setTextSize(size);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Moves the baseline so the midpoint of ascent (negative) and descent sits on the centre,
        // which centres the glyph vertically.
        float y = b.exactCenterY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, b.exactCenterX(), y, mPaint);
        if (mRedDotVisible) {
            // The dot radius is an eighth of the width, at least 2 px. For width 48 it is 6, so
            // the dot touches the top and right edges.
            float r = Math.max(2f, b.width() / 8f);
            canvas.drawCircle(b.right - r, b.top + r, r, mDotPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
