package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziActionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionDetailModel;
import com.alibaba.android.teleconf.mozi.biz.PrivilegeAction;

import java.util.Map;

/**
 * Reads the server's state of a paid function and carries out what it says to do when lacking.
 */
public final class PrivilegeHelper {
    private PrivilegeHelper() {
    }

    public static boolean isStatusAvailable(int status) {
        return status == MoziFunctionDetailModel.STATUS_AVAILABLE;
    }

    public static boolean needUpgrade(int status) {
        return status == MoziFunctionDetailModel.STATUS_NEED_UPGRADE;
    }

    /** How many devices one user may join on at once; 0 when the server sets no limit. */
    public static int getMultiDeviceJoinMax(MoziFunctionDetailModel info) {
        if (info == null || info.attributes == null) {
            return 0;
        }
        return NumberParser.parseInt(info.attributes.get("multi_device_join_max"), 0);
    }

    public static PrivilegeAction toPrivilegeAction(MoziActionInfoModel actionInfo) {
        return actionInfo == null ? null : new PrivilegeAction(actionInfo);
    }

    public static FunctionAlertHelper.AlertInfo toAlertInfo(Map<String, String> alertInfo) {
        if (alertInfo == null) {
            return null;
        }
        FunctionAlertHelper.AlertInfo info = new FunctionAlertHelper.AlertInfo();
        info.title = alertInfo.get("title");
        info.content = alertInfo.get("content");
        return info;
    }

    /** Opens the action's page, or shows its alert; source tags where the user came from. */
    public static void handlePrivilegeAction(Context context, PrivilegeAction action, String source) {
        if (action == null || action.actionInfo == null) {
            return;
        }
        MoziActionInfoModel info = action.actionInfo;
        String link = info.mobileSchema != null ? info.mobileSchema : info.schema;
        if (link != null) {
            SpmTracker.from(context).to(link);
        } else {
            FunctionAlertHelper.showAlert(context, toAlertInfo(info.alertInfo), source);
        }
    }
}
