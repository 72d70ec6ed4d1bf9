package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziUpdateMemberAttributesModel {
    public String conferenceId;
    public String participantId;
    public Map<String, String> attributes;
    public String requestId;
}
