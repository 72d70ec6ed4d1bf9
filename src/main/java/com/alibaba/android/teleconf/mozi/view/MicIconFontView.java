package com.alibaba.android.teleconf.mozi.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * The microphone icon of a conference: tied to a session, greyed out when the mic can't be used.
 */
public class MicIconFontView extends SlashIconFontView {

    private IConfSession session;

    public MicIconFontView(Context context) {
        this(context, null);
    }

    public MicIconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindSession(IConfSession session) {
        this.session = session;
    }

    public void setDisabledStyle(boolean disabled) {
        setEnabled(!disabled);
        setAlpha(disabled ? 0.4f : 1f);
    }
}
