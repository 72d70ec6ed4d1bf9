package unnamed;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;







public class ShareHelper {
    public static void share(ReplayActivity a0, ShareInfo a1) { }
}
