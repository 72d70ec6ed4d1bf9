package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.teleconf.mozi.ConfInviteCallback;

/**
 * Lets the user pick whom to invite from a chat, up to a limit; the picker opened here (marked
 * "invite_flow") hands the users back through onPicked on OK.
 */
public final class InviteFlowHelper {
    private static ConfInviteCallback pending;

    private InviteFlowHelper() {
    }

    public static void pickMembers(Activity activity, String conversationId, int limit, ConfInviteCallback callback) {
        pending = callback;
        Bundle args = new Bundle();
        args.putString("conversation_id", conversationId);
        args.putInt("limit", limit);
        args.putBoolean("invite_flow", true);
        ContactInterface.getInterfaceImpl().startContactPicker(activity, args);
    }

    public static void onPicked(java.util.List<com.alibaba.android.dingtalk.userbase.model.UserIdentityObject> users) {
        ConfInviteCallback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onResult(new ConfInviteCallback.InviteResult(users));
        }
    }
}
