package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.contact.organization.base.IPresenterListener;

import java.util.List;

/** The friend list's data: the last loaded friends, handed to the page on reload. */
public class FriendPresenter {
    private IPresenterListener listener;
    private List<UserProfileObject> modelList;

    public void setPresenterListener(IPresenterListener listener) {
        this.listener = listener;
    }

    public List<UserProfileObject> getModelList() {
        return modelList;
    }

    /** Starts a load of the friends; its end is broadcast. */
    public void startLoad(boolean showProgress) {
        if (showProgress && listener != null) {
            listener.showProgress();
        }
        OrgFriendLoader.getInstance().load();
    }

    /** Takes the friends loaded so far and tells the page. */
    public void reload() {
        modelList = FriendDataUtils.getFriends();
        if (listener != null) {
            listener.onSuccess(true, 0);
        }
    }
}
