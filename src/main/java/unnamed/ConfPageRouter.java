package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the pages the teleconference plugin leads to: the conversation a JSAPI call names, and
 * the contact picker.
 */
public final class ConfPageRouter {
    private ConfPageRouter() {
    }

    /** Looks up the conversation named by "cid" in the JSON arguments; bad JSON fails with "-1". */
    public static void fetchConversation(Callback<Conversation> callback, String jsonArgs) {
        String cid;
        try {
            cid = new JSONObject(jsonArgs).optString("cid");
        } catch (JSONException | NullPointerException e) {
            callback.onException("-1", "bad arguments");
            return;
        }
        IMEngine.getIMService(ConversationService.class).getConversation(callback, cid);
    }

    /** Opens the contact picker with its title, subtitle and biz type in the bundle. */
    public static void openContactPicker(Activity activity, String bizType, String title, String subTitle, Bundle bundle) {
        Bundle args = bundle == null ? new Bundle() : bundle;
        args.putString("biz_type", bizType);
        args.putString("title", title);
        args.putString("sub_title", subTitle);
        ContactInterface.getInterfaceImpl().startContactPicker(activity, args);
    }
}
