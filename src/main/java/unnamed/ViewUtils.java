package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * View and screen helpers; each member is added by the part whose callers need it.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Puts the fragment into the container, in place of whatever it held. */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** True when the activity is missing, finishing or destroyed. */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
    /** Sets the visibility of a view that may be missing. */
    public static void setVisibility(android.view.View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    // core
    public static android.view.View findView(android.app.Activity activity, int id) {
        return activity == null ? null : activity.findViewById(id);
    }

    public static void setVisible(android.view.View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public static void show(android.view.View view) {
        setVisible(view, true);
    }

    public static void setBackground(android.view.View view, android.graphics.drawable.Drawable background) {
        if (view != null) {
            view.setBackground(background);
        }
    }

    /** Lays view out below anchor (both in one RelativeLayout). */
    public static void setBelow(android.view.View view, android.view.View anchor) {
        if (view == null || anchor == null
                || !(view.getLayoutParams() instanceof android.widget.RelativeLayout.LayoutParams)) {
            return;
        }
        android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.addRule(android.widget.RelativeLayout.BELOW, anchor.getId());
        view.setLayoutParams(lp);
    }

    /** The icon-font glyph of the string resource in the colour resource. */
    public static android.graphics.drawable.Drawable getIconDrawable(int iconStringRes, int colorRes) {
        return new IconDrawable(ResourceUtils.getString(iconStringRes), ResourceUtils.getColor(colorRes));
    }

    /** A round avatar of size px showing the name's first character in textSize px. */
    public static android.graphics.drawable.Drawable createAvatarDrawable(String name, int textSize, int size) {
        final String text = name == null || name.isEmpty() ? "" : name.substring(0, name.offsetByCodePoints(0, 1));
        final android.graphics.Paint bg = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        bg.setColor(0xff3296fa);
        final android.graphics.Paint fg = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        fg.setColor(0xffffffff);
        fg.setTextSize(textSize);
        fg.setTextAlign(android.graphics.Paint.Align.CENTER);
        android.graphics.drawable.Drawable d = new android.graphics.drawable.Drawable() {
            @Override
            public void draw(android.graphics.Canvas canvas) {
                android.graphics.Rect b = getBounds();
                canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, bg);
                android.graphics.Paint.FontMetrics fm = fg.getFontMetrics();
                canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2f, fg);
            }

            @Override
            public int getIntrinsicWidth() {
                return size;
            }

            @Override
            public int getIntrinsicHeight() {
                return size;
            }

            @Override
            public void setAlpha(int alpha) {
                bg.setAlpha(alpha);
                fg.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(android.graphics.ColorFilter colorFilter) {
                fg.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return android.graphics.PixelFormat.TRANSLUCENT;
            }
        };
        d.setBounds(0, 0, size, size);
        return d;
    }

    /** A click on the view, written to the log. */
    public static void trackClick(android.view.View view) {
        android.util.Log.i("ViewUtils", "click " + (view == null ? "null" : String.valueOf(view.getId())));
    }

    /** Places a list's empty view: it fills its parent, so its content sits in the middle. */
    public static void adjustEmptyView(android.view.View emptyView) {
        if (emptyView != null && emptyView.getLayoutParams() != null) {
            emptyView.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            emptyView.requestLayout();
        }
    }

    public static android.view.View findView(android.view.View parent, int id) {
        return parent == null ? null : parent.findViewById(id);
    }

    /** Lays out an empty view below the page's header: centred horizontally in its parent. */
    public static void initView(android.view.View view) {
        if (view instanceof android.widget.LinearLayout) {
            ((android.widget.LinearLayout) view).setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        }
    }
}
