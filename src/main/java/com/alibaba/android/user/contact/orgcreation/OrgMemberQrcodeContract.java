package com.alibaba.android.user.contact.orgcreation;

/**
 * The org member QR code dialog: the view shows the code and its status; the presenter feeds it.
 */
public interface OrgMemberQrcodeContract {

    interface Presenter {
    }

    interface View {
        void setPresenter(Presenter presenter);

        void showLoading();

        void dismissLoading();

        boolean isActive();

        void showError(String code, String message);

        void show(String title, String qrcodeUrl, String status);

        void destroy();

        void refreshStatus(String text);

        void refreshQrcodeImage(String qrcodeUrl);

        void showQrcodeRefreshError();
    }
}
