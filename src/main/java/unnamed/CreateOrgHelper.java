package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.ContactInterface;

/** Starts creating an organisation (the contacts plugin opens the page). */
public final class CreateOrgHelper {
    private CreateOrgHelper() {
    }

    public static void startCreateOrg(Activity activity, int requestCode) {
        ContactInterface.getInstance().startCreateOrg(activity, requestCode);
    }
}
