package com.alibaba.android.dingtalkim.base.safe;

/**
 * Outcome of the safety check that runs before a group action: go on, or stop.
 */
public interface PreSafeCheckResult {
    void onContinue();

    void onStop();
}
