package unnamed;

import com.alibaba.android.ding.data.DingPopupWindowManager;
import com.alibaba.android.ding.data.object.DingPopupWindowObject;

/**
 * Puts a Ding popup on screen: it becomes the current popup.
 */
public class DingPopupWindowPresenter {
    private static final DingPopupWindowPresenter INSTANCE = new DingPopupWindowPresenter();

    public static DingPopupWindowPresenter getInstance() {
        return INSTANCE;
    }

    public void show(DingPopupWindowObject popup) {
        DingPopupWindowManager.getInstance().setCurrentDingId(popup.dingId);
    }
}
