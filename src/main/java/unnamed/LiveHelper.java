package unnamed;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;







public class LiveHelper {
    public static boolean isEmpty(Object a0) { return false; }
    public static void shareLive(ReplayActivity a0, Object a1) { }
    public static boolean isPortraitMode(ReplayActivity a0) { return false; }
    public static void openQuickNote(ReplayActivity a0, String a1, String a2, long a3) { }
    public static void shareReplay(ReplayActivity a0, String a1, String a2, String a3, boolean a4, boolean a5) { }
}
