package com.alibaba.dingtalk.im.openservice.extensionpoint;

import android.app.Activity;
import android.view.View;

/**
 * An extension that draws a watermark over the session lists.
 */
public interface EpSessionListWatermark {
    void draw(Activity activity, View view);
}
