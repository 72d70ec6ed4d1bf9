package com.alibaba.android.mozisdk.conf.virtualbg;

/** Told how the security review of a virtual background image ended. */
public interface IVBReviewListener {
    void onVBReviewResult(String imageId, boolean passed);
}
