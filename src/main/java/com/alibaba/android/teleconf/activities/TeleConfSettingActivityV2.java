package com.alibaba.android.teleconf.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import java.util.Arrays;

import unnamed.VideoSettingsMenu;

/**
 * The teleconference settings screen: the settings groups the conference settings menu builds for
 * before a conference (video, then meeting).
 */
public class TeleConfSettingActivityV2 extends DingtalkBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(settingsPage(this));
        VideoSettingsMenu.INSTANCE.bindGroups((LinearLayout) findViewById(android.R.id.content).findViewWithTag("groups"),
                Arrays.asList(VideoSettingsMenu.INSTANCE.buildVideoGroup(this, "", true),
                        VideoSettingsMenu.INSTANCE.buildMeetingGroup(this, "", null, true, null)),
                null, null, null);
    }

    /** A scrolling column the settings groups are bound into (tagged "groups"). */
    static ScrollView settingsPage(android.content.Context context) {
        ScrollView page = new ScrollView(context);
        LinearLayout groups = new LinearLayout(context);
        groups.setOrientation(LinearLayout.VERTICAL);
        groups.setTag("groups");
        page.addView(groups);
        return page;
    }
}
