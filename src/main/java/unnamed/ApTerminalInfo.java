package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.ApTerminalInfoModel;

/**
 * The attendance access points (AP) an organisation has.
 */
public class ApTerminalInfo {
    public int terminalCount;
    public boolean existAp;

    public static ApTerminalInfo fromIdl(ApTerminalInfoModel model) {
        if (model == null) {
            return null;
        }
        ApTerminalInfo info = new ApTerminalInfo();
        info.terminalCount = model.terminalCount == null ? 0 : model.terminalCount;
        info.existAp = model.existAp != null && model.existAp;
        return info;
    }
}
