package com.alibaba.android.flash.home.present;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkbase.mvp.core.BaseAppView;
import com.alibaba.android.flash.home.guide.FlashRightsData;
import com.alibaba.android.flash.home.item.FlashDataListAdapter;
import com.alibaba.android.flash.idl.model.GetScreenInfoResponseModel;
import com.alibaba.android.flash.idl.model.MinutesGuidePageRspModel;
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel;
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.DingerService;
import unnamed.VoicePrintHelper;

public interface FlashHomeContract {

    interface View extends BaseAppView {

        FragmentManager getCurFragmentManager();

        void showGuidePageContainer(boolean show);

        void showGuidePageFragment(boolean show, MinutesGuidePageRspModel model);

        void updateBelongAndSource(boolean updateSource);

        void setMyRights(FlashRightsData rights);

        void showGuideFragment();

        void showDataListFragment();

        void listFragmentScrollToTop();

        void showEmptyFragment();

        void showMoreFragment();

        void startForResult(Intent intent, int requestCode);

        void showTemplate(List<TemplateBriefInfoModel> templates);

        void onRefreshFinish();

        void showErrorFragment();
    }

    /**
     * The presenter is typed to the View declared above, so one presenter serves one View. Its
     * getters are read as properties (presenter.banner) and its setters called by name
     * (setBelong), as its callers do.
     */
    interface Presenter {

        void init();

        void addListener(IFlashHomePresenterListener listener);

        void removeListener(IFlashHomePresenterListener listener);

        String getBelong();

        void setBelong(String belong);

        ArrayList<String> getSource();

        void setSource(ArrayList<String> source);

        ArrayList<FlashItemData> getDataList();

        void setListAdapter(FlashDataListAdapter adapter);

        void setSelectState(boolean state);

        void onDestroy();

        boolean isMoreDataReady();

        void refresh();

        void loadMore();

        /**
         * This is nullable but setMyRights takes a non-null value, so callers must check it for
         * null before passing it to the View.
         */
        FlashRightsData getMyRightsData();

        void onDingerCloseClick();

        DingerService getDingerService();

        void nav2Album();

        void nav2SystemFileSelect();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void showMoreMenu();

        AdContentRspModel getBanner();

        void showScreenInfoDialog();

        GetScreenInfoResponseModel getScreenInfo();

        VoicePrintHelper getVoicePrint();

        void reportMainNavStatus();

        /**
         * This is nullable like the parameter of showTemplate, so it can be passed straight
         * through without a null check.
         */
        List<TemplateBriefInfoModel> getTemplates();

        void updateHomeTemplate();

        AdContentRspModel getMainNavGuideAdModel();
    }
}
