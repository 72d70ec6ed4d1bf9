/*
 * SeekBar that keeps its own copy of the chapter start points and redraws when they change. It
 * tracks a playing flag, which onPlayStarted and resume set and onPlayPaused and pause clear. It
 * can also hide its thumb.
 */
package com.alibaba.android.dingtalk.live.ui.replay.chapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The replay's progress bar: marks where chapters start (per mille of the length) and follows play/pause. */
public class ChapterSeekBar extends SeekBar {

    private final List<Long> chapterPoints = new ArrayList<>();
    private boolean playing;
    private boolean thumbShown = true;

    public ChapterSeekBar(Context context) {
        super(context);
    }

    public ChapterSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChapterPoints(List<Long> points) {
        // The list is cleared first, so null removes all points; the elements are copied, so later
        // changes to the caller's list do not reach the bar.
        chapterPoints.clear();
        if (points != null) {
            chapterPoints.addAll(points);
        }
        invalidate();
    }

    public void onPlayStarted() { playing = true; }
    public void onPlayPaused() { playing = false; }
    public void resume() { playing = true; }
    public void pause() { playing = false; }

    public boolean isPlaying() {
        return playing;
    }

    public void showThumb() {
        thumbShown = true;
        // Visibility goes through the thumb drawable's alpha (255 shown, 0 hidden); the thumb
        // itself stays set.
        getThumb().setAlpha(255);
    }

    public void hideThumb() {
        thumbShown = false;
        getThumb().setAlpha(0);
    }
}
