/*
 * Pairs the create-organisation page with its presenter. The presenter gets the view through its
 * constructor and registers itself with setPresenter. Results come back through the view's
 * callbacks, after isActive has been checked.
 */
package com.alibaba.android.user.contact.orgcreation;

import com.alibaba.android.dingtalk.userbase.model.TeamScaleObject;
import com.alibaba.android.user.model.PositionData;

import java.util.List;

/**
 * The create-organisation flow: what its pages show and what their presenter loads.
 */
public interface CreateOrgContract {
    interface View {
        void setPresenter(Presenter presenter);

        /**
         * CreateOrgPresenter checks this before delivering team sizes, so a page that has gone
         * inactive gets nothing.
         */
        boolean isActive();

        void showLoading();

        void dismissLoading();

        void showError(String message);

        void showError(String code, String message);

        void onOrgScaleDataLoaded(List<TeamScaleObject> scales);

        void onPositionDataLoaded(List<PositionData> positions);
    }

    interface Presenter {
        /**
         * Returns at once; the sizes arrive later on the main thread through onOrgScaleDataLoaded.
         */
        void loadOrgScaleData();
    }
}
