package com.alibaba.android.webconf.audio.activity;

import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;

/**
 * The screen of a flash (instant voice) conference: the running conference's page.
 */
public class FlashConfActivity extends TeleVideoConfActivity {
}
