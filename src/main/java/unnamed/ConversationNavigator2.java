package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.Conversation;

/**
 * Routes of conversations that do not open in the chat page: plugin pages and fallback pages.
 */
public final class ConversationNavigator2 {
    private ConversationNavigator2() {
    }

    /**
     * Opens a plugin conversation at its plugin page (extension "plugin_url").
     * @return whether the conversation was a plugin one and is handled
     */
    public static boolean navigateIfPlugin(Context context, final Conversation conversation, final IntentRewriter rewriter, final Bundle arguments) {
        String pluginUrl = conversation.extension("plugin_url");
        if (TextUtils.isEmpty(pluginUrl)) {
            return false;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(pluginUrl, new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                if (arguments != null) {
                    intent.putExtras(arguments);
                }
                if (rewriter != null) {
                    rewriter.onIntentRewrite(intent);
                }
                intent.putExtra("conversation_id", conversation.conversationId());
                return intent;
            }
        });
        return true;
    }

    /**
     * Opens url for a conversation kind this device has no page for (kind 1 collaboration, 0 board);
     * without a url, tells the user the kind is not supported here.
     */
    public static void openFallbackPage(Context context, String url, final boolean addToParent, int kind) {
        if (TextUtils.isEmpty(url)) {
            ActivityUtils.showToastRes(kind == 1 ? R.string.im_collab_conversation_unsupported : R.string.im_board_conversation_unsupported);
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(url, new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                if (addToParent) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                return intent;
            }
        });
    }
}
