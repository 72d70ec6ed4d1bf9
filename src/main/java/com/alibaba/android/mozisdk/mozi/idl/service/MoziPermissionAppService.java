/*
 * Declares the remote calls for a member permission: invite a user to it, apply for it,
 * acknowledge it, or cancel it. All four answer only through MoziConfCommonResult.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziAcknowledgeUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziApplyUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCancelUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziInviteUserPermissionModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Conference member permission service client (e.g. the speaker permission); every call answers
 * through its RequestHandler.
 */
@AppName("DD")
public interface MoziPermissionAppService extends SClient {
    /**
     * Invite and apply take different models, so the two directions of a request stay separate
     * types.
     */
    void inviteUserPermission(MoziInviteUserPermissionModel param, RequestHandler<MoziConfCommonResult> callback);

    void applyUserPermission(MoziApplyUserPermissionModel param, RequestHandler<MoziConfCommonResult> callback);

    /**
     * Acknowledging and cancelling share a handler type with the calls above, so one handler can
     * serve any of the four.
     */
    void acknowledgeUserPermission(MoziAcknowledgeUserPermissionModel param, RequestHandler<MoziConfCommonResult> callback);

    void cancelUserPermission(MoziCancelUserPermissionModel param, RequestHandler<MoziConfCommonResult> callback);
}
