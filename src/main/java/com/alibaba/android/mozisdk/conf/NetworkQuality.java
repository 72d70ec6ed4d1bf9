package com.alibaba.android.mozisdk.conf;

/** How well the conference's media gets through, as the media client last reported. */
public enum NetworkQuality {
    Unknown, Good, Poor
}
