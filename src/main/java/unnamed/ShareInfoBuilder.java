package unnamed;

import android.net.Uri;

import com.alibaba.android.dingtalk.live.navigator.LiveNavigator;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;







public class ShareInfoBuilder {
    /** The text a live is shared with: its title and its replay link. */
    public static Object build(LiveInfoObject a0, boolean a1, boolean a2, Object a3) { return text(a0.title, a0.liveUuid); }

    public static String text(String title, String liveUuid) {
        return title + "\n" + Uri.parse(LiveNavigator.URL_REPLAY).buildUpon().appendQueryParameter("liveUuid", liveUuid).build();
    }
}
