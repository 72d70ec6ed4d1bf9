package com.dingtalk.mzwa.api;

import android.content.Context;
import android.view.View;

/**
 * The transparent surface annotations are drawn on.
 */
public class MzwaView extends View {

    public MzwaView(Context context) {
        super(context);
    }
}
