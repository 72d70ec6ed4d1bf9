package com.alibaba.android.webconf.audio.activity;

import android.app.Activity;

/**
 * The screen of a flash (instant voice) conference.
 */
public class FlashConfActivity extends Activity {
}
