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
 * The global keyboard input's dictation button: each page gets a VoiceInputOverlay at the bottom of
 * its content, shown while a text field of the page has the focus and hidden (cancelling a
 * dictation) when none has.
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
        showFor(overlay, activity.getCurrentFocus());
    }

    private static void showFor(VoiceInputOverlay overlay, View focus) {
        boolean input = focus instanceof EditText || focus instanceof SearchView;
        if (input && overlay.getVisibility() != View.VISIBLE) {
            overlay.show();
        } else if (!input && overlay.getVisibility() == View.VISIBLE) {
            overlay.hide();
        }
    }
}
