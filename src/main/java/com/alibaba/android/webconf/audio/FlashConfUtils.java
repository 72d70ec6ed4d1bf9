/*
 * Both checks compare a bizType with "flash_conf", and both are null-tolerant. A null session or
 * intent is not flash, and putting the constant first in equals gives false for a null bizType
 * instead of throwing.
 */
package com.alibaba.android.webconf.audio;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;

import unnamed.ConfFeatureChecker;

/**
 * Flash (instant voice) conferences: bizType "flash_conf".
 */
public final class FlashConfUtils {
    private FlashConfUtils() {
    }

    public static boolean isFlashConf(IConfSession session) {
        return session != null && "flash_conf".equals(ConfFeatureChecker.getBizType(session));
    }

    public static boolean isFlashConfJoin(JoinConfIntent intent) {
        return intent != null && "flash_conf".equals(intent.bizType);
    }
}
