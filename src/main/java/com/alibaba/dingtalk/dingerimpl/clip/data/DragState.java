package com.alibaba.dingtalk.dingerimpl.clip.data;

/** Phases of a drag on the clip screen. */
public enum DragState {
    DragStart, Dragging, DragEnd
}
