package com.alibaba.android.teleconf.activities;

import android.app.Activity;

/**
 * The screen of the conference's runtime settings, opened from the conference navigator.
 */
public class TeleConfRuntimeSettingActivity extends Activity {
}
