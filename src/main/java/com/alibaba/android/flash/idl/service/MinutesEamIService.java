/*
 * Declares five remote calls on minutes permissions, each pairing a request model with a handler
 * typed to its response. permissionPanel and addPermission share MinutesEamPermissionModel as
 * request, and sendToChart and preCheck share MinutesEamMultiUserModel, so one built request can
 * go to either call of its pair.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel;
import com.alibaba.android.flash.idl.model.MinutesEamMultiUserModel;
import com.alibaba.android.flash.idl.model.MinutesEamPermissionModel;
import com.alibaba.android.flash.idl.model.MinutesPermissionCheckResponseModel;
import com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel;
import com.alibaba.android.flash.idl.model.MinutesUpdateScopeReqModel;
import com.alibaba.android.flash.idl.model.MinutesUpdateScopeRspModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface MinutesEamIService extends SClient {
    void updateScope(MinutesUpdateScopeReqModel request, RequestHandler<MinutesUpdateScopeRspModel> handler);

    void permissionPanel(MinutesEamPermissionModel request, RequestHandler<MinutesPermissionPanelResponseModel> handler);

    /**
     * Same request type as permissionPanel, but the handler gets only the shared
     * MinutesCommonResponseModel.
     */
    void addPermission(MinutesEamPermissionModel request, RequestHandler<MinutesCommonResponseModel> handler);

    void sendToChart(MinutesEamMultiUserModel request, RequestHandler<MinutesCommonResponseModel> handler);

    /**
     * Same request type as sendToChart; its handler gets a MinutesPermissionCheckResponseModel
     * instead of the common response.
     */
    void preCheck(MinutesEamMultiUserModel request, RequestHandler<MinutesPermissionCheckResponseModel> handler);
}
