package com.alibaba.android.user.personstatus;

import com.alibaba.android.dingtalk.userbase.model.ownness.OwnnessObject;
import com.alibaba.android.dingtalkbase.mvp.core.BaseAppView;

/** The working status detail page as its presenter sees it. */
public interface WorkingStatusDetailContract {
    interface View extends BaseAppView {
        /** The status loaded for the page's key. */
        void onShowStatus(OwnnessObject ownnessObject);

        /** The reply text with the id is deleted on the server. */
        void onAutoReplyTextRemoved(String textId);

        /** The chosen reply (empty for none) is stored. */
        void updateSelectedSuccess(String text);
    }
}
