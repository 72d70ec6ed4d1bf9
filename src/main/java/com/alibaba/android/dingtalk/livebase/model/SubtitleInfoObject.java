package com.alibaba.android.dingtalk.livebase.model;

/** Subtitle settings of a live stream. */
public class SubtitleInfoObject {
}
