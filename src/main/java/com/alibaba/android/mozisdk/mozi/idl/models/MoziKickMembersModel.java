package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziKickMembersModel {
    public String conferenceId;
    public List<MoziConfUserModel> kickedUserList;
    public Boolean forbiddenRejoin;
}
