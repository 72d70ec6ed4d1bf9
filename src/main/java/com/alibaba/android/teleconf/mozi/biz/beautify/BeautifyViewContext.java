package com.alibaba.android.teleconf.mozi.biz.beautify;

import com.alibaba.android.teleconf.mozi.biz.videoeffect.VideoEffectType;

/**
 * A screen that can show the beautify / video effect page.
 */
public interface BeautifyViewContext {
    void showBeautifyPage(boolean show, VideoEffectType type, Runnable onClosed);
}
