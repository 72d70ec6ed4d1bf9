package unnamed;

import android.content.Context;

/** The explanations shown under the auto-reply texts of a working status. */
public final class ReplyTipsHelper {
    private ReplyTipsHelper() {
    }

    public static String getReplyTips(Context context) {
        return context.getString(R.string.dt_ownness_auto_reply_tips);
    }

    /** For a focus status: messages are held back while it lasts. */
    public static String getFocusReplyTips(Context context) {
        return context.getString(R.string.dt_ownness_focus_reply_tips);
    }
}
