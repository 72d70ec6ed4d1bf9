package com.alibaba.dingtalk.dingerimpl.clip.ui;

import com.alibaba.dingtalk.dingerimpl.clip.data.ClipState;
import com.alibaba.dingtalk.dingerimpl.clip.data.DragState;
import com.alibaba.dingtalk.dingerimpl.clip.data.EventSource;
import com.alibaba.dingtalk.dingerimpl.clip.data.OnClipListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AudioWaveData;
import unnamed.BlankSegmentResult;
import unnamed.BlankTimeUtils;

/**
 * The model of the clip screen: the recording's wave data, the selected range, the play position,
 * the visible timeline (how many ms its width shows) and the screen state; listeners are told of
 * each change.
 */
public class ClipController {
    /** The shortest and longest stretch the timeline width may show. */
    public static final float MIN_TIMELINE_MS = 5_000f;
    public static final float MAX_TIMELINE_MS = 3_600_000f;

    private final List<OnClipListener> listeners = new CopyOnWriteArrayList<>();
    private AudioWaveData audioWaveData;
    private ClipState clipState = ClipState.Disabled;
    private long clipStartTime;
    private long clipEndTime;
    private long currentTime;
    private int timelineWidth = 1;
    private float timelineDuration = 60_000f;
    private BlankSegmentResult blankSegmentResult;
    private long originalDuration;

    public void addClipListener(OnClipListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addOnClipListener(OnClipListener listener) {
        addClipListener(listener);
    }

    public ClipState getClipState() {
        return clipState;
    }

    public void setClipState(ClipState state) {
        if (clipState == state) {
            return;
        }
        clipState = state;
        for (OnClipListener listener : listeners) {
            listener.onClipStateChanged(state);
        }
    }

    public AudioWaveData getAudioWaveData() {
        return audioWaveData;
    }

    /** New audio: the whole of it is selected and the play position goes back to the start. */
    public void setAudioWaveData(AudioWaveData data) {
        if (audioWaveData == null && data != null) {
            originalDuration = data.getDuration();
        }
        audioWaveData = data;
        clipStartTime = 0;
        clipEndTime = data == null ? 0 : data.getDuration();
        currentTime = 0;
        for (OnClipListener listener : listeners) {
            listener.onAudioDataUpdate();
        }
    }

    public long getTotalDuration() {
        return audioWaveData == null ? 0 : audioWaveData.getDuration();
    }

    public long getClipStartTime() {
        return clipStartTime;
    }

    public long getClipEndTime() {
        return clipEndTime;
    }

    /** Whether less than the whole recording is selected. */
    public boolean isRangeSelected() {
        return clipStartTime > 0 || clipEndTime < getTotalDuration();
    }

    /** Whether the audio on screen is shorter than the recording the screen opened with. */
    public boolean isAudioClipped() {
        return audioWaveData != null && audioWaveData.getDuration() < originalDuration;
    }

    /** Length of the selected range in ms. */
    public long getDisplayedClipDuration() {
        return clipEndTime - clipStartTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void seekTo(long time) {
        currentTime = Math.max(0, Math.min(getTotalDuration(), time));
        for (OnClipListener listener : listeners) {
            listener.onClipPlayTimeChanged();
        }
    }

    public int getTimelineWidth() {
        return timelineWidth;
    }

    public void setTimelineWidth(int width) {
        timelineWidth = Math.max(1, width);
    }

    /** How many ms the timeline width shows. */
    public float getTimelineDuration() {
        return timelineDuration;
    }

    /** The time a width in pixels stands for on the timeline. */
    public long widthToTime(int pixels) {
        return (long) (pixels * timelineDuration / timelineWidth);
    }

    /** A pinch: spreading the fingers (positive distance) zooms in, by the given ratio. */
    public void scaleTimeline(int distance, float distanceRatio) {
        float factor = distance >= 0 ? 1f / (1f + Math.abs(distanceRatio)) : 1f + Math.abs(distanceRatio);
        timelineDuration = Math.max(MIN_TIMELINE_MS, Math.min(MAX_TIMELINE_MS, timelineDuration * factor));
        for (OnClipListener listener : listeners) {
            listener.onTimelineGapTimeUpdate();
        }
    }

    public void dispatchDragEvent(EventSource source, DragState state) {
        for (OnClipListener listener : listeners) {
            listener.onClipBarDragEvent(source, state);
        }
    }

    public void updateAiClipProgress(int progress, int blankSum) {
        for (OnClipListener listener : listeners) {
            listener.onAiClipProgress(progress, blankSum);
        }
    }

    public void setBlankSegmentResult(BlankSegmentResult result) {
        blankSegmentResult = result;
    }

    public BlankSegmentResult getClipResult() {
        return blankSegmentResult;
    }

    /** Total length of the blank stretches the AI clip found, in ms. */
    public long getClipDuration() {
        return blankSegmentResult == null ? 0 : BlankTimeUtils.sumBlankDuration(blankSegmentResult.getBlankList());
    }

    public void release() {
        for (OnClipListener listener : listeners) {
            listener.onDestroy();
        }
        listeners.clear();
    }
}
