package com.alibaba.android.dingtalkim.notification.inspect.ui;

import android.os.Bundle;

import com.alibaba.android.dingtalkim.IMBaseActivity;

/** The page that checks why message notifications may not arrive. */
public class NotificationInspectActivity extends IMBaseActivity {
}
