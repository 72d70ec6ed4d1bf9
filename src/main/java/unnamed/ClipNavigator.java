package unnamed;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;







public class ClipNavigator {
    public static void openClip(ReplayActivity a0, String a1, int a2) { }
}
