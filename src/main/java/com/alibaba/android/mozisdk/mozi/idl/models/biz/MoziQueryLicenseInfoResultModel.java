package com.alibaba.android.mozisdk.mozi.idl.models.biz;

/**
 * The conference server's answer on a conference's transcription licence; its fields are added by the
 * part whose callers read them.
 */
public final class MoziQueryLicenseInfoResultModel {
    /** How much of the licence is left (0: none). */
    public Integer remain;

    // asr entry
    /** What the client may offer about the licence (e.g. a purchase alert). */
    public ActionInfo actionInfo;

    public static final class ActionInfo {
        public MoziFunctionAlertInfoModel alertInfo;
    }
}
