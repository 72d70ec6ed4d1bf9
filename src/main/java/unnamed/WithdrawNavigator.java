/*
 * Opens the link in the employee's withdraw info through Navigator, with the organisation id added
 * as a query parameter.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.user.idl.models.HrmEmpWithdrawVPO;
import com.alibaba.doraemon.navigator.Navigator;

/** Opens the HR roster's resignation page for the organisation. */
public final class WithdrawNavigator {
    private WithdrawNavigator() {
    }

    public static void openWithdraw(Activity activity, HrmEmpWithdrawVPO info, long orgId) {
        // Does nothing for a null activity, null info or an empty link.
        if (activity == null || info == null || TextUtils.isEmpty(info.withdrawLink)) {
            return;
        }
        // buildUpon keeps any existing query. For example, a link carrying a=1 with orgId 5 ends
        // up with a=1&orgId=5.
        new Navigator().from(activity).to(Uri.parse(info.withdrawLink).buildUpon()
                .appendQueryParameter("orgId", String.valueOf(orgId)).build().toString());
    }
}
