package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.IMBaseActivity;

import unnamed.StringRes;

/**
 * The user's AI emojis: opened from the emotion panel's settings button, or to make a new one.
 */
public class AISmartEmojiManageActivity extends IMBaseActivity {
    public static final String EXTRA_CREATE = "create";
    public static final String EXTRA_SOURCE = "source";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getBooleanExtra(EXTRA_CREATE, false)
                ? StringRes.dt_ai_emotion_make_action : StringRes.dt_ai_emotion_title);
        setContentView(title);
    }
}
