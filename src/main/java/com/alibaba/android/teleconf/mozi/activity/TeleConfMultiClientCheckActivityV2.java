package com.alibaba.android.teleconf.mozi.activity;

/**
 * The newer screen under the multi-device join dialog; it asks as the first one does and closes with the dialog.
 */
public class TeleConfMultiClientCheckActivityV2 extends TeleConfMultiClientCheckActivity {
}
