/*
 * Holds one static share method that takes a ReplayActivity and a ShareInfo.
 */
package unnamed;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;







public class ShareHelper {
    public static void share(ReplayActivity activity, ShareInfo shareInfo) { }
}
