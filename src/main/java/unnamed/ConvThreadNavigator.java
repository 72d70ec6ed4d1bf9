package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the pages of the followed-threads list.
 */
public class ConvThreadNavigator {
    /** Opens the settings of the conversation cid (from names the opener). */
    public void openSettingsPage(Activity activity, String from, String cid, boolean addToParent) {
        Intent intent = new Intent().setClassName(activity, "com.alibaba.android.dingtalkim.activities.ConversationSettingsActivity");
        intent.putExtra("conversation_id", cid);
        if (!addToParent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /** Opens the page that clears the followed threads of the conversation cid. */
    public void openEliminatePage(Activity activity, String from, String cid, boolean addToParent) {
        ((com.alibaba.doraemon.navigator.Navigator) com.alibaba.doraemon.Doraemon.getArtifact("NAVIGATOR")).from(activity)
                .to("https://nav.example/im/conv_thread_eliminate.html", intent -> {
                    intent.putExtra("conversation_id", cid);
                    return intent;
                });
    }
}
