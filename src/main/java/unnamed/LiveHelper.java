package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;







public class LiveHelper {
    public static boolean isEmpty(Object a0) { return false; }
    /** Sends the share text a1 to the chat picked in the conversation picker, as "Send to chat" does. */
    public static void shareLive(ReplayActivity a0, Object a1) {
        Bundle extras = new Bundle();
        extras.putString(Intent.EXTRA_TEXT, String.valueOf(a1));
        IMInterface.getInstance().openChatPage(a0, extras, Intent.ACTION_SEND, "text/plain", 0);
    }
    public static boolean isPortraitMode(ReplayActivity a0) { return false; }
    public static void openQuickNote(ReplayActivity a0, String a1, String a2, long a3) { }
    /** Shares the page's replay, titled a2, with its link (see shareLive). */
    public static void shareReplay(ReplayActivity a0, String a1, String a2, String a3, boolean a4, boolean a5) {
        shareLive(a0, ShareInfoBuilder.text(a2, ReplayActivity.getMediaId(a0)));
    }
}
