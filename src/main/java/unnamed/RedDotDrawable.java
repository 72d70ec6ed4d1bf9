/*
 * Draws the wrapped icon as the only layer and, while the flag is on, a red circle inset into the
 * top right corner of the bounds. Changing the flag triggers a redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/** An icon with a red dot at its top right corner that can be shown or hidden. */
public class RedDotDrawable extends LayerDrawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean redDotVisible;

    public RedDotDrawable(Drawable icon) {
        super(new Drawable[]{icon});
        paint.setColor(Color.RED);
    }

    public void setRedDotVisible(boolean visible) {
        if (redDotVisible != visible) {
            redDotVisible = visible;
            invalidateSelf();
        }
    }

    public boolean isRedDotVisible() {
        return redDotVisible;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (redDotVisible) {
            Rect b = getBounds();
            // The radius is an eighth of the width, but at least 2. For example, a 48 px wide icon
            // gets radius 6, centred 6 px in from the right and top edges.
            float r = Math.max(2f, b.width() / 8f);
            canvas.drawCircle(b.right - r, b.top + r, r, paint);
        }
    }
}
