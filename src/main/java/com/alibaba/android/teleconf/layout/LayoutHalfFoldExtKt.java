/*
 * Keeps the fold bounds per activity in one static map. Storing bounds marks the activity as half
 * folded, and storing null clears the mark. Every query method reduces to a lookup in this map.
 */
package com.alibaba.android.teleconf.layout;

import android.app.Activity;
import android.graphics.Rect;

import java.util.Map;
import java.util.WeakHashMap;

/** Half-fold state of a foldable screen per activity: the bounds of a separating horizontal fold. */
public class LayoutHalfFoldExtKt {

    /**
     * Weak keys let an activity's entry disappear once the activity is collected. Both accessors
     * are synchronized because WeakHashMap is not thread-safe.
     */
    private static final Map<Activity, Rect> FOLD_BOUNDS = new WeakHashMap<>();

    public static synchronized void setHalfFoldBounds(Activity activity, Rect bounds) {
        if (bounds == null) {
            FOLD_BOUNDS.remove(activity);
        } else {
            // A copy is stored, so later changes to the caller's Rect do not move the stored
            // bounds.
            FOLD_BOUNDS.put(activity, new Rect(bounds));
        }
    }

    public static synchronized Rect getHalfFoldBounds(Activity activity) {
        return FOLD_BOUNDS.get(activity);
    }

    public static Rect getFoldRect(Activity activity) {
        return getHalfFoldBounds(activity);
    }

    public static boolean isHalfFold(Activity activity) {
        return getHalfFoldBounds(activity) != null;
    }

    public static boolean isHalfFolded(Activity activity) {
        return isHalfFold(activity);
    }

    /** True while the screen is half folded. */
    public static boolean getHalfFoldState(Activity activity) {
        return isHalfFold(activity);
    }
}
