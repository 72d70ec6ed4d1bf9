package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.biz.purchase.ConfBizFunction;

/** Whether the conference's licence includes a paid function ("1" under its key in the licence map). */
public final class ConfFunctionChecker {
    private ConfFunctionChecker() {
    }

    public static boolean isFunctionEnabled(IConfSession session, ConfBizFunction function) {
        com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel info = session == null || session.getConfInfo() == null ? null : session.getConfInfo().getConfInfoModel();
        return info != null && info.licenseMap != null && function != null && "1".equals(info.licenseMap.get(function.getKey()));
    }
}
