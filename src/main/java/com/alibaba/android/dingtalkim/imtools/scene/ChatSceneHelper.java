package com.alibaba.android.dingtalkim.imtools.scene;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * The views a celebration scene uses: the input's celebrate button, the falling layer and the
 * floating celebrate picture over the chat list.
 */
public class ChatSceneHelper {
    public final Activity activity;
    public final ImageView inputCelebrateView;
    public final FallingView fallingView;
    public final View floatCelebrateView;
    public final View listView;

    public ChatSceneHelper(Activity activity, ImageView inputCelebrateView, FallingView fallingView,
                           View floatCelebrateView, View listView) {
        this.activity = activity;
        this.inputCelebrateView = inputCelebrateView;
        this.fallingView = fallingView;
        this.floatCelebrateView = floatCelebrateView;
        this.listView = listView;
    }

    /** The input's celebrate button is the guide to the scene. */
    public void setGuideVisible(boolean visible) {
        if (inputCelebrateView != null) {
            inputCelebrateView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
