package com.alibaba.android.mozisdk.api;

/**
 * A video frame the media engine hands out, in the platform's own image form.
 */
public interface PlatformImage {
}
