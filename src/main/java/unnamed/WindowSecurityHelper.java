/*
 * Static entry point that takes a replay activity and a secure flag.
 */
package unnamed;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;







public class WindowSecurityHelper {
    public static void setSecure(ReplayActivity activity, boolean secure) { }
}
