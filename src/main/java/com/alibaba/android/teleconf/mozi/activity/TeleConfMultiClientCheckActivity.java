package com.alibaba.android.teleconf.mozi.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen under the multi-device join dialog while the user decides; it closes with the dialog.
 */
public class TeleConfMultiClientCheckActivity extends AppCompatActivity {
}
