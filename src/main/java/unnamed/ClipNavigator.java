/*
 * Declares a static clip-opening entry that takes a replay activity, a live id and a position.
 */
package unnamed;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;







public class ClipNavigator {
    public static void openClip(ReplayActivity activity, String liveUuid, int position) { }
}
