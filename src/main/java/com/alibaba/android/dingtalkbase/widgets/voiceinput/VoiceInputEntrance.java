package com.alibaba.android.dingtalkbase.widgets.voiceinput;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SearchView;

import unnamed.RIdRes;

/**
 * The global keyboard input's dictation button: each page gets a VoiceInputOverlay at the bottom of
 * its content, shown while a text field of the page has the focus and hidden (cancelling a
 * dictation) when none has.
 */
public class VoiceInputEntrance implements Application.ActivityLifecycleCallbacks {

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

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
