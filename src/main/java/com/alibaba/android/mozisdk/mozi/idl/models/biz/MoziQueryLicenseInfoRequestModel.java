package com.alibaba.android.mozisdk.mozi.idl.models.biz;

/**
 * A conference function server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziQueryLicenseInfoRequestModel {
    public String requestId;
    public String conferenceId;
    /** The scene the licence is asked for (e.g. ongoing_conf_alert). */
    public String licenseAlertScene;
}
