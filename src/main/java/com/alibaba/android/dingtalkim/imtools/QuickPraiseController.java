/*
 * Holds the page, chat context, views and emotion manager the quick praise button works with, all
 * fixed at construction. The constructor decides once whether the button shows as an icon-font
 * glyph: when the button exists and isIconFontStyle answers true, it hands the button to
 * bindIconFontView.
 */
package com.alibaba.android.dingtalkim.imtools;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.mgr.emotion.ImEmotionManager;

import unnamed.ChatMsgContext;

/**
 * The input's quick praise (like) button and the big praise picture shown over the chat list when
 * it is used. The button shows an icon-font glyph when isIconFontStyle answers true.
 */
public class QuickPraiseController {
    public final ChatMsgContext chatContext;
    public final Activity activity;
    public final View rootView;
    public final TextView quickPraiseView;
    public final ImageView staticQuickPraiseView;
    public final View listView;
    public final View anchorView;
    public final ImEmotionManager emotionManager;

    public QuickPraiseController(ChatMsgContext chatContext, Activity activity, View rootView, TextView quickPraiseView,
                                 ImageView staticQuickPraiseView, View listView, View anchorView, ImEmotionManager emotionManager) {
        this.chatContext = chatContext;
        this.activity = activity;
        this.rootView = rootView;
        this.quickPraiseView = quickPraiseView;
        this.staticQuickPraiseView = staticQuickPraiseView;
        this.listView = listView;
        this.anchorView = anchorView;
        this.emotionManager = emotionManager;
        // This runs inside the constructor, so an override of isIconFontStyle or bindIconFontView
        // runs before a subclass's own fields are set. With the false answered below,
        // bindIconFontView is not called unless a subclass overrides isIconFontStyle.
        if (quickPraiseView != null && isIconFontStyle()) {
            bindIconFontView(quickPraiseView);
        }
    }

    public boolean isIconFontStyle() {
        return false;
    }

    public void bindIconFontView(@NonNull TextView textView) {
    }
}
