package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;







public class LiveHelper {
    public static boolean isEmpty(Object value) { return false; }
    /** Sends the share text shareText to the chat picked in the conversation picker, as "Send to chat" does. */
    public static void shareLive(ReplayActivity activity, Object shareText) {
        Bundle extras = new Bundle();
        extras.putString(Intent.EXTRA_TEXT, String.valueOf(shareText));
        IMInterface.getInstance().openChatPage(activity, extras, Intent.ACTION_SEND, "text/plain", 0);
    }
    public static boolean isPortraitMode(ReplayActivity activity) { return false; }
    public static void openQuickNote(ReplayActivity activity, String liveId, String cid, long anchorId) { }
    /** Shares the page's replay, titled a2, with its link (see shareLive). */
    public static void shareReplay(ReplayActivity a0, String a1, String a2, String a3, boolean a4, boolean a5) {
        shareLive(a0, ShareInfoBuilder.text(a2, ReplayActivity.getMediaId(a0)));
    }
}
