/*
 * Builds its layout in code: a ScrollView wrapping one vertical container. It asks
 * TelConfInterface for every ringtone and keeps only those whose type matches the screen's kind.
 * Each match becomes an action row, and the rows are bound by VideoSettingsMenu as one untitled
 * group.
 */
package com.alibaba.android.teleconf.mozi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActionSettingItem;
import unnamed.HomeManageGroup;
import unnamed.RingtoneItem;
import unnamed.SettingItem;
import unnamed.VideoSettingsMenu;

/**
 * The ringtone settings screen; the "talk_or_conf" extra is true for the call ringtone, false for the meeting one.
 * It shows the chosen ringtone of that kind as the conference plugin lists it.
 */
public class TeleRingtoneSettingsActivity extends DingtalkBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView page = new ScrollView(this);
        final LinearLayout groups = new LinearLayout(this);
        groups.setOrientation(LinearLayout.VERTICAL);
        page.addView(groups);
        setContentView(page);
        // A true extra selects type 0. A false or missing extra defaults to false and selects type
        // 1.
        final int type = getIntent().getBooleanExtra("talk_or_conf", false) ? 0 : 1;
        TelConfInterface.getInstance().getRingtoneInfos(new Callback<List<RingtoneItem>>() {
            @Override
            public void onSuccess(List<RingtoneItem> ringtones) {
                List<SettingItem> items = new ArrayList<>();
                for (RingtoneItem ringtone : ringtones) {
                    if (ringtone.type == type) {
                        // generateViewId gives each row a unique view id at runtime.
                        items.add(new ActionSettingItem(View.generateViewId(), ringtone.title, ringtone.detail, ringtone.value, null));
                    }
                }
                // All matching ringtones go into a single group with an empty title. An empty
                // match list still binds an empty group.
                VideoSettingsMenu.INSTANCE.bindGroups(groups, Collections.singletonList(new HomeManageGroup("", items)), null, null, null);
            }

            @Override
            public void onException(String code, String reason) {
            }

            @Override
            public void onProgress(List<RingtoneItem> data, int progress) {
            }
        });
    }
}
