package unnamed;

import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;







public class ShareInfoBuilder {
    public static Object build(LiveInfoObject a0, boolean a1, boolean a2, Object a3) { return null; }}
