package com.alibaba.android.dingtalk.redpackets;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/** Base of the red-packet screens. */
public class RedPacketsBaseActivity extends DingtalkBaseActivity {
}
