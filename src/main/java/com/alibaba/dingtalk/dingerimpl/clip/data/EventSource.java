package com.alibaba.dingtalk.dingerimpl.clip.data;

/** What was dragged: the timeline itself or one of the clip bars. */
public enum EventSource {
    DragTimeline, DragStartBar, DragEndBar
}
