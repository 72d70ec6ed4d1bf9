package com.alibaba.android.dingtalk.wave.card.durbo;

import android.content.Context;

/** What the cards of one Durbo render share: the host context they draw into. */
public class DurboViewContext {
    public final Context hostContext;

    public DurboViewContext(Context hostContext) {
        this.hostContext = hostContext;
    }
}
