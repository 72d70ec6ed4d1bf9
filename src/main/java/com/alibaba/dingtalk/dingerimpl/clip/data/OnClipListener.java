package com.alibaba.dingtalk.dingerimpl.clip.data;

/**
 * Told of changes on the clip screen. Every method does nothing unless overridden.
 */
public interface OnClipListener {
    default void onClipStateChanged(ClipState state) {
    }

    default void onAiClipProgress(int progress, int blankSum) {
    }

    default void onClipBarDragEvent(EventSource source, DragState state) {
    }

    default void onClipPlayTimeChanged() {
    }

    default void onClipRangeChanged() {
    }

    default void onAudioDataUpdate() {
    }

    default void onTimelineGapTimeUpdate() {
    }

    default void onDestroy() {
    }
}
