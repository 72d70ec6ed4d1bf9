package com.alibaba.android.dingtalkim.mgr.emotion;

/**
 * The chat's emotions as one place: the user's favourites and the installed emotion packages.
 */
public final class ImEmotionManager {
    private static final ImEmotionManager INSTANCE = new ImEmotionManager();

    private ImEmotionManager() {
    }

    public static ImEmotionManager getInstance() {
        return INSTANCE;
    }
}
