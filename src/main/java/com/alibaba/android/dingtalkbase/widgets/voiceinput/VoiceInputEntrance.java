package com.alibaba.android.dingtalkbase.widgets.voiceinput;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SearchView;

import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompatAdapter;

import unnamed.RIdRes;

/**
 * The global keyboard input's dictation button: each page gets a VoiceInputOverlay in its content,
 * shown just above the focused text field while a text field of the page has the focus and hidden
 * (cancelling a dictation) when none has.
 */
public class VoiceInputEntrance extends ActivityLifecycleCallbacksCompatAdapter {

    @Override
    public void onActivityResumed(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout) || content.findViewById(RIdRes.voice_input_icon) != null) {
            return;
        }
        final VoiceInputOverlay overlay = new VoiceInputOverlay(activity);
        overlay.setVisibility(View.GONE);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        content.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> showFor(overlay, newFocus));
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (overlay.getVisibility() == View.VISIBLE) {
                keepAbove(overlay, content.findFocus());
            }
        });
        showFor(overlay, activity.getCurrentFocus());
    }

    private static void showFor(VoiceInputOverlay overlay, View focus) {
        boolean input = focus instanceof EditText || focus instanceof SearchView;
        if (input && overlay.getVisibility() != View.VISIBLE) {
            keepAbove(overlay, focus);
            overlay.show();
        } else if (!input && overlay.getVisibility() == View.VISIBLE) {
            overlay.hide();
        }
    }

    /**
     * The button's bottom limit is the top of the focused field, so it covers neither the field nor
     * the keys or panels below it; a button resting on the old limit moves to the new one, a
     * dragged one stays unless it would fall below it.
     */
    private static void keepAbove(VoiceInputOverlay overlay, View focus) {
        View content = (View) overlay.getParent();
        if (focus == null || content == null) {
            return; // nothing focused, or the page's new content view took the button off
        }
        int[] field = new int[2];
        int[] page = new int[2];
        focus.getLocationInWindow(field);
        content.getLocationInWindow(page);
        int limit = page[1] + content.getHeight() - field[1];
        if (limit != overlay.minMarginBottom) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) overlay.getLayoutParams();
            params.bottomMargin = params.bottomMargin <= overlay.minMarginBottom ? limit : Math.max(params.bottomMargin, limit);
            overlay.setMinMarginBottom(limit);
            overlay.setLayoutParams(params);
        }
    }
}
