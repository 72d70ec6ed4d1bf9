/*
 * A static open entry taking a ReplayActivity and a string.
 */
package unnamed;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;







public class UrlRouter {
    public static void open(ReplayActivity a0, String a1) { }
}
