package com.alibaba.android.dingtalkim;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the chat screens. Each screen gets a seed of its own; pickers it opens carry the seed
 * back in their result broadcast, so a screen only takes the results meant for it.
 */
public class IMBaseActivity extends DingtalkBaseActivity {
    private static final AtomicLong SEEDS = new AtomicLong(System.currentTimeMillis());

    protected Activity mActivity;
    private final long mSeed = SEEDS.incrementAndGet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    public long getSeed() {
        return mSeed;
    }

    /** The personal sub-domain the screen shows; null for the main domain. */
    public String getBaseSubDomain() {
        return null;
    }
}
