package com.alibaba.android.teleconf.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.Arrays;

import unnamed.VideoSettingsMenu;

/**
 * The screen of the conference's runtime settings, opened from the conference navigator: the
 * settings groups of the running conference (video, meeting, AI transcription).
 */
public class TeleConfRuntimeSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TeleConfSettingActivityV2.settingsPage(this));
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        VideoSettingsMenu.INSTANCE.bindGroups((LinearLayout) findViewById(android.R.id.content).findViewWithTag("groups"),
                Arrays.asList(VideoSettingsMenu.INSTANCE.buildVideoGroup(this, "", session == null),
                        VideoSettingsMenu.INSTANCE.buildMeetingGroup(this, "", null, session == null, session),
                        VideoSettingsMenu.INSTANCE.buildAsrGroup(this, session)),
                null, null, null);
    }
}
