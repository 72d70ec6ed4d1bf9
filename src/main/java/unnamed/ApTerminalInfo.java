package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.ApTerminalInfoModel;

/**
 * The attendance access points (AP) an organisation has.
 */
public class ApTerminalInfo {
    public int terminalCount;
    public boolean existAp;
    /** The page that lists the access points; the server's model carries none. */
    public String url;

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
