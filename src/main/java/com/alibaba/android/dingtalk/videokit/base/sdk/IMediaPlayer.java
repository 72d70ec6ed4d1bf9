package com.alibaba.android.dingtalk.videokit.base.sdk;

/** The decoder behind a video kit. */
public interface IMediaPlayer {
    boolean isHardwareDecode();
    /** Length of the media in ms. */
    int getDuration();
}
