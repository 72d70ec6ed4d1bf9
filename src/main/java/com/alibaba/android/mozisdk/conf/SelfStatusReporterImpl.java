/*
 * Turns a SelfStatus into a user-status-change request for the session's conference. The request
 * goes out over the session's RPC service, and the server's answer or an error reaches the
 * caller's callback through CallbackDispatcher.
 */
package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.Arrays;

import unnamed.CallbackDispatcher;
import unnamed.ConfError;
import unnamed.SelfStatus;

/** Reports this device's states to the conference server through the session's RPC service. */
public class SelfStatusReporterImpl implements ISelfStatusReporter {
    private final IConfSession session;

    public SelfStatusReporterImpl(IConfSession session) {
        this.session = session;
    }

    @Override
    public void reportSelfStatus(SelfStatus status, DDCallback<MoziUserStatusChangeResultModel> callback) {
        // The RPC service is read from the session at each call, not kept.
        IConfRpcService rpc = session.getConfRpcService();
        // A missing status or a session with no RPC service fails at once with a state error, and
        // nothing is sent.
        if (status == null || rpc == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.stateError("no status or no conference"));
            return;
        }
        MoziUserStatusChangeModel model = new MoziUserStatusChangeModel();
        model.conferenceId = session.getConfId();
        // The session id is sent as the participant id.
        model.participantId = session.getSessionId();
        // The status types are wrapped as a list, and a null array stays null. The values, flag
        // and reason are passed on as they are.
        model.statusTypes = status.statusTypes == null ? null : Arrays.asList(status.statusTypes);
        model.statusValues = status.statusValues;
        model.flag = status.flag;
        model.reason = status.reason;
        rpc.userStatusChange(model, new RequestCallback<MoziUserStatusChangeResultModel>() {
            @Override
            public void onLoadSuccess(MoziUserStatusChangeResultModel result) {
                CallbackDispatcher.notifySuccess(callback, result);
            }

            @Override
            public void onException(String code, String reason, Throwable t) {
                // The failure reaches the caller as an RPC error carrying the server's code and
                // reason; the throwable is not passed on.
                CallbackDispatcher.notifyFail(callback, ConfError.rpcError(code, reason));
            }
        });
    }
}
