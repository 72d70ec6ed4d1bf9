/*
 * Static default bodies for PraiseManager.IPraiseListener callbacks, each taking the listener
 * first; none of them touches its arguments.
 */
package unnamed;

import com.alibaba.android.dingtalk.live.business.PraiseManager;
import java.util.List;







public class PraiseListenerDefaults {
    /**
     * Always false, so no praise is treated as intercepted.
     */
    public static boolean onPraiseIntercepted(PraiseManager.IPraiseListener listener) { return false; }
    public static void onPraiseComboMsgUpdate(PraiseManager.IPraiseListener listener, ComboMessage comboMessage) { }
    public static void onPraiseIconUpdate(PraiseManager.IPraiseListener listener, String iconUrl) { }
    public static void onPraiseLottieUpdate(PraiseManager.IPraiseListener listener, List list) { }
}
