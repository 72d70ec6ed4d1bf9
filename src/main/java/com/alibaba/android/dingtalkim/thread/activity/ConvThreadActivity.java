package com.alibaba.android.dingtalkim.thread.activity;

import com.alibaba.android.dingtalkim.IMBaseActivity;

/** The topic threads page of a conversation. */
public class ConvThreadActivity extends IMBaseActivity {
}
