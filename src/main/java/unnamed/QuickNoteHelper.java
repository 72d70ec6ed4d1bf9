/*
 * Always reports quick notes as disabled, whatever replay activity is passed.
 */
package unnamed;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;







public class QuickNoteHelper {
    public static boolean isEnabled(ReplayActivity activity) { return false; }
}
