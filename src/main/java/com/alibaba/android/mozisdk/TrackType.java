package com.alibaba.android.mozisdk;

/**
 * The kind of a published track.
 */
public enum TrackType {
    Audio,
    Video
}
