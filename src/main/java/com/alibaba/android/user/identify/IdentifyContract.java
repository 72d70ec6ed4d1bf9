/*
 * The callbacks an identity step drives on its screen: loading is shown and dismissed around a
 * call, which then ends in success with the login result, an error, or a request to verify again.
 */
package com.alibaba.android.user.identify;

import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter;

/** What an identity check reports back to its screen. */
public interface IdentifyContract {
    interface IdentifyView {
        void showLoading();

        void dismissLoading();

        void showSuccess(LoginResultModel result);

        void showError(String code, String reason);

        void showError(int type, String code, String reason);

        void showNeedIdentifyAgain(String url);

        void showNeedIdentifyAgain(String a, String b, String c, String d);

        void setPresenter(BasePresenter presenter);

        boolean isActive();
    }
}
