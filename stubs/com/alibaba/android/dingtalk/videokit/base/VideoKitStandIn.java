// Stands in for the video player engine: decodes and draws nothing; it keeps the url, state, position, duration and speed, and reports the life cycle to its listeners.
package com.alibaba.android.dingtalk.videokit.base;

import android.content.Context;
import android.view.View;

import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayLifecycleListener;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayer;
import com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoKitStandIn implements IVideoKit, IMediaPlayer {

    /** Media the stand-in can open: url to duration in ms. An unknown url fails with -404. */
    private static final Map<String, Integer> MEDIA = new HashMap<>();

    private final List<IMediaPlayLifecycleListener> listeners = new ArrayList<>();
    private String url;
    private boolean prepared;
    private boolean playing;
    private int position;
    private int duration;
    private float rate = 1f;
    private MediaAspectRatio aspectRatio = MediaAspectRatio.DW_FIT_CENTER;
    private int backgroundColor;
    private boolean keepScreenOn;
    private final View renderView;
    private boolean looping;
    private boolean muted;
    private unnamed.VideoKitConfig config;

    /** The render view is a blank view: nothing is drawn into it. */
    public VideoKitStandIn(Context context) {
        renderView = new View(context);
    }

    public static synchronized void putMedia(String url, int durationMs) {
        MEDIA.put(url, durationMs);
    }

    public static synchronized void clearMedia() {
        MEDIA.clear();
    }

    private static synchronized Integer durationOf(String url) {
        return MEDIA.get(url);
    }

    @Override
    public void setVideoPath(String url) {
        this.url = url;
        prepared = false;
        playing = false;
        position = 0;
    }

    @Override
    public void prepare() {
        Integer known = url == null ? null : durationOf(url);
        if (known == null) {
            for (IMediaPlayLifecycleListener l : new ArrayList<>(listeners)) {
                l.onMediaError(this, -404, 0);
            }
            return;
        }
        duration = known;
        prepared = true;
        for (IMediaPlayLifecycleListener l : new ArrayList<>(listeners)) {
            l.onMediaPrepared(this);
        }
    }

    @Override
    public void start() {
        if (!prepared) {
            prepare();
            if (!prepared) {
                return;
            }
        }
        if (playing) {
            return;
        }
        playing = true;
        for (IMediaPlayLifecycleListener l : new ArrayList<>(listeners)) {
            l.onMediaStart(this);
            l.onMediaPlay(this);
        }
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        for (IMediaPlayLifecycleListener l : new ArrayList<>(listeners)) {
            l.onMediaPause(this, true);
        }
    }

    @Override
    public void stop() {
        playing = false;
        position = 0;
    }

    @Override
    public void release() {
        playing = false;
        prepared = false;
        for (IMediaPlayLifecycleListener l : new ArrayList<>(listeners)) {
            l.onMediaClose();
        }
        listeners.clear();
    }

    @Override
    public void seekTo(int positionMs) {
        position = Math.max(0, duration > 0 ? Math.min(positionMs, duration) : positionMs);
        for (IMediaPlayLifecycleListener l : new ArrayList<>(listeners)) {
            l.onMediaSeekComplete(this);
            l.onMediaProgressChanged(position, position, duration);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isLoop() {
        return looping;
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public void onCompletion() {
        playing = false;
        position = duration;
        for (IMediaPlayLifecycleListener l : new ArrayList<>(listeners)) {
            l.onMediaComplete(this);
        }
        if (looping) {
            position = 0;
            start();
        }
    }

    @Override
    public void setPlayRate(float rate) {
        this.rate = rate;
    }

    public float getPlayRate() {
        return rate;
    }

    @Override
    public void setMediaAspectRatio(MediaAspectRatio ratio) {
        aspectRatio = ratio;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
    }

    @Override
    public View getView() {
        return renderView;
    }

    @Override
    public View getMediaRenderView() {
        return renderView;
    }

    @Override
    public void registerMediaLifecycleListener(IMediaPlayLifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterMediaLifecycleListener(IMediaPlayLifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void initConfig(unnamed.VideoKitConfig config) {
        this.config = config;
    }

    public unnamed.VideoKitConfig getConfig() {
        return config;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setup() {
        prepare();
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    @Override
    public void destroy() {
        release();
        url = null;
    }

    @Override
    public boolean isHardwareDecode() {
        return false;
    }
}
