package com.alibaba.android.teleconf.mozi.biz.videoeffect;

/**
 * The video effect pages a conference offers.
 */
public enum VideoEffectType {
    Beautify,
    VirtualBackground
}
