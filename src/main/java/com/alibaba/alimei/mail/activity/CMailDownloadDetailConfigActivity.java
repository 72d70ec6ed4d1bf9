/*
 * Lets the user choose when mail details are downloaded automatically: over Wi-Fi only, over Wi-Fi
 * and mobile data, or never. The three choices sit in a single-choice list whose positions 0, 1
 * and 2 match the status codes used by SettingApi. The list is preselected from the stored status,
 * and a footer below the list describes the current choice through the adapter callback. The
 * selection is written back only when the activity is destroyed.
 */
package com.alibaba.alimei.mail.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.alibaba.alimei.component.SingleChoiceAdapter;
import com.alibaba.alimei.sdk.api.SettingApi;

import unnamed.AppServices;
import unnamed.ChoiceItem;
import unnamed.ItemViewHolder;
import unnamed.MailLogger;
import unnamed.ResColor;
import unnamed.ResDimen;
import unnamed.ResId;
import unnamed.ResLayout;
import unnamed.ResString;

public class CMailDownloadDetailConfigActivity extends MailBaseActivity implements
                                                                        SingleChoiceAdapter.Callback<ChoiceItem> {

    public ListView listView;

    public TextView footerView;

    /**
     * Holds the three choice items and the selected position, which onDestroy stores directly as
     * the status.
     */
    public SingleChoiceAdapter<ChoiceItem> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayout.cmail_activity_download_detail_config);

        listView = retriveView(ResId.list_view);
        adapter = new SingleChoiceAdapter<ChoiceItem>(this, ResLayout.cmail_single_choice_item,
                                                      listView);
        footerView = new TextView(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        int paddingLeftRight = getResources().getDimensionPixelSize(
                ResDimen.cmail_dimen_16_dp);
        int paddingTopBottom = getResources().getDimensionPixelSize(
                ResDimen.cmail_dimen_8_dp);
        footerView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight,
                              paddingTopBottom);
        footerView.setTextColor(getResources().getColor(ResColor.ui_common_content_fg_color_alpha_28));
        footerView.setGravity(Gravity.CENTER_HORIZONTAL);
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
            getResources().getDimensionPixelSize(ResDimen.alm_cmail_font_size_s12));
        // The footer is added before setAdapter, the order older ListView versions require for
        // footers.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        // The callback is registered before initData sets the selection, so any selection
        // notification the adapter raises reaches onItemSelect.
        adapter.setCallback(this);

        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 存储设置

        SettingApi settingApi = AppServices.getSettingApi(null);
        if (settingApi != null) {
            // The position is saved as the status unchanged; this works because positions 0 to 2
            // mirror status codes 0 to 2.
            settingApi.setAutoDownloadMailDetail(adapter.getSelectedPosition(), null);
            MailLogger.info("CMailDownloadDetailConfigActivity", "setting auto download mail status: "
                                 + adapter.getSelectedPosition());
        } else {
            MailLogger.info("CMailDownloadDetailConfigActivity",
                                 "setting auto download mail detail fail for settingApi is null");
        }

    }

    // -----------------------------------------------------------------------------------
    // UI
    // -----------------------------------------------------------------------------------

    public final void initData() {
        ActionBar mActionBar = this.mActionBar;
        if (mActionBar != null) {
            mActionBar.setTitle(ResString.dt_cmail_settings_mail_detail_download);
        }
        Resources resources = getResources();
        ChoiceItem wifiOnlyItem = ChoiceItem.of(0,
                                               resources.getString(ResString.dt_cmail_only_wifi));
        ChoiceItem wifiAndMobileItem = ChoiceItem.of(1,
                                               resources.getString(ResString.dt_cmail_wifi_and_mobile_net));
        ChoiceItem neverItem = ChoiceItem.of(2,
                                               resources.getString(ResString.dt_cmail_never));
        // Item order must match statusToPosition and getModeLabel, which both assume 0 is Wi-Fi
        // only, 1 is Wi-Fi and mobile, and 2 is never.
        adapter.setItems(new ChoiceItem[]{wifiOnlyItem, wifiAndMobileItem, neverItem});

        // 已设置的状态
        int status = 2;

        SettingApi settingApi = AppServices.getSettingApi(null);
        if (settingApi != null) {
            // Without a SettingApi the status stays 2, so the never item is selected.
            status = settingApi.getAutoDownloadMailDetailStatus();

        } else {
            MailLogger.info("CMailDownloadDetailConfigActivity",
                                 "getAutoDownloadMailDetailStatus fail for settingApi is null");
        }
        // Codes other than 0 and 1 fall back to position 2; for example, status 5 selects never.
        int position = statusToPosition(status);
        adapter.setSelectedPosition(position);

    }

    /**
     * Identity mapping for 0 and 1 that clamps every other value to 2.
     */
    public final int statusToPosition(int status) {
        switch (status) {
            case 0:
                return 0;

            case 1:
                return 1;

            default:
                return 2;
        }
    }

    @Override
    public boolean bindData(ItemViewHolder holder, ChoiceItem data) {
        return false;
    }

    @Override
    public void onItemSelect(int position, ChoiceItem item) {
        // Keeps the footer text in step with the selected row.
        footerView.setText(getModeLabel(position));
    }

    /**
     * Position 0 and 1 get their own descriptions; any other position gets the never-download
     * text, like statusToPosition's default.
     */
    public final String getModeLabel(int position) {
        String label;
        switch (position) {
            case 0:
                label = getResources().getString(ResString.dt_cmail_download_only_in_wifi);
                break;

            case 1:
                label = getResources().getString(ResString.dt_cmail_download_in_wifi_and_mobile_net);
                break;
            default:
                label = getResources().getString(ResString.dt_cmail_never_download);
                break;
        }
        return label;
    }

}
