package com.alibaba.android.user.contact.organization.base;

/** What a list presenter tells its page. */
public interface IPresenterListener {
    /** The load finished; msg is a presenter-specific code. */
    void onSuccess(boolean success, int msg);

    void refreshList();

    void showContent();

    void showEmptyView();

    void showError(String code, String msg);

    void showProgress();

}
