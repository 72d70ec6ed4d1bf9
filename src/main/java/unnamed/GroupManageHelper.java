package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.android.dingtalk.userbase.UserBaseInterface;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

/** Group management steps shared by the settings screens. */
public final class GroupManageHelper {
    public static final GroupManageHelper INSTANCE = new GroupManageHelper();

    private GroupManageHelper() {
    }

    /** The signed-in user's uid. */
    public long getCurrentUser() {
        return UserBaseInterface.getInstance().getCurrentUid();
    }

    /** Disbands the group while the progress dialog shows, then closes the screen; a failure is shown. */
    public void disbandWithDialog(final Activity activity, Conversation conversation, final Dialog progressDialog) {
        if (conversation == null) {
            return;
        }
        conversation.disband(new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                activity.finish();
            }

            @Override
            public void onException(String code, String reason) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ActivityUtils.showError(code, reason);
            }
        });
    }
}
