package unnamed;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.snapshot.IVideoSnapshotHelper;







public class ReplayHelper {
    public static void reportFunction(ReplayActivity a0, Object a1, Object a2, Object a3, long a4) { }
    public static void snapshot(ReplayActivity a0, IVideoKit a1, IVideoSnapshotHelper a2) { }
}
