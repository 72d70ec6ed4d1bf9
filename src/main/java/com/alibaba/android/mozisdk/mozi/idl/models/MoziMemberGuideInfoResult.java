package com.alibaba.android.mozisdk.mozi.idl.models;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionAlertInfoModel;

/** The server's guide to a function for this member; guideInfo is null when there is none to show. */
public final class MoziMemberGuideInfoResult {
    public GuideInfo guideInfo;

    public static final class GuideInfo {
        public MoziFunctionAlertInfoModel alertInfo;
    }
}
