package com.alibaba.dingtalk.cspace.functions.editname;

import android.app.Activity;

/**
 * The name-editing screen and the presenter that decides what a name edit does (create a folder,
 * rename a co-folder).
 */
public interface SpaceEditNameContract {

    interface View {
        void setPresenter(Presenter presenter);

        void setTitle(String text);

        void setHint(String hint);

        void setName(String name);

        void setOkEnable(boolean enable);

        void setOkText(String okText);

        void showError(String title, String message);

        void showLoading();

        void dismissLoading();

        void exit();

        boolean isActive();

        Activity getActivity();
    }

    interface Presenter {
        void start();

        void editName(String name);

        void resume();

        void pause();

        void destroy();
    }
}
