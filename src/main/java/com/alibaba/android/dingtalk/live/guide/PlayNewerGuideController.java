package com.alibaba.android.dingtalk.live.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import unnamed.PlayerController;

/**
 * Guides for newcomers to the player: the "more functions" guide is shown once (its key is kept
 * in preferences) when the controls appear; the praise guide after the first praise combo.
 */
public class PlayNewerGuideController {
    private static final String PREFS = "live_newer_guide";

    private final String shownKey;
    private final String dailyKey;
    private final PlayDataCallback callback;
    private PlayerController tip;
    private boolean praiseGuideShown;

    public PlayNewerGuideController(String shownKey, String dailyKey, PlayDataCallback callback) {
        this.shownKey = shownKey;
        this.dailyKey = dailyKey;
        this.callback = callback;
    }

    /** Shows the "more functions" guide if it has never been shown. */
    public void showMoreFunctionsGuide() {
        View target = callback.getTargetView();
        if (target == null) {
            return;
        }
        SharedPreferences prefs = target.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(shownKey, false)) {
            return;
        }
        prefs.edit().putBoolean(shownKey, true).apply();
        tip = new PlayerController(target, shownKey, null, 0);
        tip.show();
    }

    public void showPraiseGuide() {
        praiseGuideShown = true;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismissGuide();
        }
    }

    public void dismissGuide() {
        if (tip != null) {
            tip.dismiss();
            tip = null;
        }
    }

    public void dismiss() { dismissGuide(); }
    public void hide() { dismissGuide(); }
    public void release() { dismissGuide(); }
}
