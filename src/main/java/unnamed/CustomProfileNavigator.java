/*
 * Reads a profile page address from the in-memory conversation and adds the cid and uid as query
 * parameters. It then opens the result in the common web view through the light-app runtime. When
 * the service, the conversation or the address is missing, nothing opens and the case is only
 * logged.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

/**
 * Opens a member's profile in the page the conversation names (its "custom_profile_url" extension),
 * with the conversation id and uid as query values.
 */
public final class CustomProfileNavigator {
    private CustomProfileNavigator() {
    }

    public static void navToProfile(Activity activity, String cid, long uid) {
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        // Only the in-memory copy is searched, so a conversation that is not loaded yet counts as
        // having no address.
        com.alibaba.wukong.im.Conversation conversation = service == null ? null : service.getConversationFromMemory(cid);
        String url = conversation == null ? null : conversation.extension("custom_profile_url");
        if (url == null || url.isEmpty()) {
            Logger2.error("IMNavigator", "custom profile url is empty, cid=", cid);
            return;
        }
        Uri uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("cid", cid)
                .appendQueryParameter("uid", String.valueOf(uid))
                .build();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("url", uri.toString());
        com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle);
    }
}
