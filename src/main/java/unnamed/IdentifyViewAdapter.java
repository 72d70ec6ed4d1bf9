/*
 * Wraps an IdentifyContract.IdentifyView and forwards each method it overrides to it unchanged,
 * including both showError and both showNeedIdentifyAgain overloads, and returns the wrapped
 * view's isActive answer as its own. It adds no state or logic, so a caller can hand out the
 * adapter wherever the view itself was expected.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter;
import com.alibaba.android.user.identify.IdentifyContract;

/** Passes an identity check's reports on to the screen's view. */
public class IdentifyViewAdapter implements IdentifyContract.IdentifyView {
    /**
     * Set once in the constructor; if it is null, each forwarded call throws a
     * NullPointerException.
     */
    private final IdentifyContract.IdentifyView view;

    public IdentifyViewAdapter(IdentifyContract.IdentifyView view) {
        this.view = view;
    }

    @Override public void showLoading() { view.showLoading(); }

    @Override public void dismissLoading() { view.dismissLoading(); }

    @Override public void showSuccess(LoginResultModel result) { view.showSuccess(result); }

    @Override public void showError(String code, String reason) { view.showError(code, reason); }

    @Override public void showError(int type, String code, String reason) { view.showError(type, code, reason); }

    @Override public void showNeedIdentifyAgain(String url) { view.showNeedIdentifyAgain(url); }

    @Override public void showNeedIdentifyAgain(String a, String b, String c, String d) { view.showNeedIdentifyAgain(a, b, c, d); }

    @Override public void setPresenter(BasePresenter presenter) { view.setPresenter(presenter); }

    @Override public boolean isActive() { return view.isActive(); }
}
