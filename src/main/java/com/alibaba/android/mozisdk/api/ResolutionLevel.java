package com.alibaba.android.mozisdk.api;

/** The resolution a subscribed video is asked in. */
public enum ResolutionLevel {
    Low, Medium, High
}
