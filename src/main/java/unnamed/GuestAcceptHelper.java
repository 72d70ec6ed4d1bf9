/*
 * Sends one member command from this client to a single device through the conference app service,
 * then reports the outcome to an optional DDCallback. The device id and the service are checked
 * first. A missing id or an unregistered service fails at once with an invalid-parameter error and
 * sends no request. Otherwise the command is built, addressed to that device alone and sent, and
 * the server's result or RPC error is passed on.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Lets in the guest waiting at a door guard device: the accept is sent to the device through the conference server. */
public final class GuestAcceptHelper {
    /** The member command that tells a door guard to let its guest in. */
    public static final int COMMAND_ACCEPT_GUEST = 301;

    private GuestAcceptHelper() {
    }

    /**
     * The callback may be null, and every outcome is then dropped silently.
     */
    public static void acceptGuest(String deviceUid, final DDCallback callback) {
        MoziConfAppService service = ServiceLocator2.getService(MoziConfAppService.class);
        if (TextUtils.isEmpty(deviceUid) || service == null) {
            if (callback != null) {
                callback.onFail(ConfError.invalidParam("no door guard device"));
            }
            return;
        }
        MoziMemberCommandModel model = new MoziMemberCommandModel();
        model.commandType = COMMAND_ACCEPT_GUEST;
        Map<String, Object> content = new HashMap<>();
        content.put("action", "accept_guest");
        model.commandContent = content;
        MoziConfUserModel device = new MoziConfUserModel();
        // 0L is passed as the fallback for an id that does not parse. userId keeps the id text as
        // given, so the receiver still carries its id string.
        device.uid = NumberParser.parseLong(deviceUid, 0L);
        device.userId = deviceUid;
        // singletonList is immutable and holds one entry, so the command goes to exactly this
        // device.
        model.receiverList = Collections.singletonList(device);
        // A fresh request id on each call, so two accepts are two separate requests.
        model.requestId = RpcHelper.generateRequestId();
        service.commandMembers(model, new RequestCallback<MoziMemberCommandResultModel>() {
            @Override
            public void onLoadSuccess(MoziMemberCommandResultModel result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                if (callback != null) {
                    // The server's code and reason become a ConfError; the throwable is not passed
                    // on.
                    callback.onFail(ConfError.fromRpc(code, reason));
                }
            }
        });
    }
}
