package unnamed;

import com.alibaba.android.dingtalk.live.business.PraiseManager;
import java.util.List;







public class PraiseListenerDefaults {
    public static boolean onPraiseIntercepted(PraiseManager.IPraiseListener a0) { return false; }
    public static void onPraiseComboMsgUpdate(PraiseManager.IPraiseListener a0, ComboMessage a1) { }
    public static void onPraiseIconUpdate(PraiseManager.IPraiseListener a0, String a1) { }
    public static void onPraiseLottieUpdate(PraiseManager.IPraiseListener a0, List a1) { }
}
