package com.alibaba.android.dingtalk.live.guide;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import unnamed.StringRes2;

/** Tells the viewer how to clear the screen (hide the controls). */
public class LiveClearGuideDialog extends Dialog {
    public LiveClearGuideDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText(StringRes2.dt_live_clear_screen_guide);
        setContentView(text);
    }
}
