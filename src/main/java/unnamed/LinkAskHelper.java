package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;

/**
 * Asks the AI assistant about a shared link.
 */
public final class LinkAskHelper {
    /** The assistant's ask page. */
    private static final String ASK_AI_URL = "https://nav.example/page/ai_ask";

    private LinkAskHelper() {
    }

    /** Opens the assistant with the prompt about the page at url (titled title), noting where the ask came from. */
    public static void startAskAi(Activity activity, final String prompt, final String url, final String title,
                                  final String source, final String bizType) {
        if (activity == null) {
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to(ASK_AI_URL, new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                intent.putExtra("prompt", prompt);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("source", source);
                intent.putExtra("bizType", bizType);
                return intent;
            }
        });
    }
}
