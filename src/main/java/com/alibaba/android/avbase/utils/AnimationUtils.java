package com.alibaba.android.avbase.utils;

import android.view.View;
import android.view.ViewGroup;



/**
 * Show/hide animations of the player controls: views slide by their distance to the parent's
 * top or bottom edge and fade in or out.
 */
public class AnimationUtils {

    /** Distance that takes the view out of the parent: up when toTop, else down; 0 when shown. */
    public static float getTranslation(View view, ViewGroup parent, boolean show, boolean toTop) {
        if (show || view == null || parent == null) {
            return 0f;
        }
        return toTop ? -(view.getTop() + view.getHeight()) : parent.getHeight() - view.getTop();
    }

    /** The translation that shows the view again (slides it back to its place). */
    public static float getShowTranslation(View view, ViewGroup parent, boolean show, boolean toTop) {
        return getTranslation(view, parent, show, toTop);
    }

    /** Slides the view in to the given translation, making it visible first. */
    public static void translateIn(View view, int duration, float translationY) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(translationY).setDuration(duration).start();
    }

    public static void translateOut(View view, int duration, float translationY) {
        if (view == null) {
            return;
        }
        view.animate().translationY(translationY).setDuration(duration).start();
    }

    public static void translateOutAndHide(View view, int duration, float translationY, boolean keepVisible) {
        if (view == null) {
            return;
        }
        view.animate().translationY(translationY).setDuration(duration)
                .withEndAction(() -> view.setVisibility(keepVisible ? View.VISIBLE : View.GONE)).start();
    }

    /** Fades the view in. */
    public static void fadeIn(View view, int duration) {
        showWithAnimation(view, duration);
    }

    public static void showWithAnimation(View view, int duration) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).start();
    }

    public static void fadeOut(View view, int duration) {
        alphaOut(view, duration, false);
    }

    public static void alphaOut(View view, int duration, boolean keepVisible) {
        if (view == null) {
            return;
        }
        view.animate().alpha(0f).setDuration(duration)
                .withEndAction(() -> view.setVisibility(keepVisible ? View.VISIBLE : View.GONE)).start();
    }

    public static void setAlphaImmediately(View view, float alpha) {
        if (view != null) {
            view.animate().cancel();
            view.setAlpha(alpha);
        }
    }
}
