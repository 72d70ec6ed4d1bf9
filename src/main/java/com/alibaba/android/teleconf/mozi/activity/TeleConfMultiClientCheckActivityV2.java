package com.alibaba.android.teleconf.mozi.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The newer screen under the multi-device join dialog; it closes with the dialog.
 */
public class TeleConfMultiClientCheckActivityV2 extends AppCompatActivity {
}
