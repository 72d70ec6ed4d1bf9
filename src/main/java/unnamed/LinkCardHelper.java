/*
 * Static hook for opening a link from the replay screen.
 */
package unnamed;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;







public class LinkCardHelper {
    public static void openLink(ReplayActivity activity, String url) { }
}
