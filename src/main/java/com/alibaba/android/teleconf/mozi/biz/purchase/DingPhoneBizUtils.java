package com.alibaba.android.teleconf.mozi.biz.purchase;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

import kotlin.Pair;

/** The conference's mic rules for a member on a phone call. */
public final class DingPhoneBizUtils {
    private DingPhoneBizUtils() {
    }

    /**
     * First: whether the conference lets members unmute themselves ("enableSelfUnmute" not "0");
     * second: whether it does not mute those joining ("joinMute" not "1"). No info allows both.
     */
    public static Pair<Boolean, Boolean> getMicStates(MoziConfInfoModel info) {
        if (info == null || info.extInfo == null) {
            return new Pair<>(true, true);
        }
        return new Pair<>(!"0".equals(info.extInfo.get("enableSelfUnmute")), !"1".equals(info.extInfo.get("joinMute")));
    }
}
