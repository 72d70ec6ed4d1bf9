package com.alibaba.android.dingtalk.videokit.base;

import android.view.View;

import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayLifecycleListener;
import com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio;

/** A media player with its render view; positions and durations are in ms. */
public interface IVideoKit {
    void setVideoPath(String url);
    void prepare();
    void start();
    void pause();
    void stop();
    void release();
    void seekTo(int positionMs);
    boolean isPlaying();
    boolean isLoop();
    int getCurrentPosition();
    int getDuration();
    void onCompletion();
    void setPlayRate(float rate);
    void setMediaAspectRatio(MediaAspectRatio ratio);
    void setBackgroundColor(int color);
    void setKeepScreenOn(boolean keepScreenOn);
    View getView();
    View getMediaRenderView();
    void registerMediaLifecycleListener(IMediaPlayLifecycleListener listener);
    void unregisterMediaLifecycleListener(IMediaPlayLifecycleListener listener);
    /** The business, user and scene the player plays for. */
    void initConfig(unnamed.VideoKitConfig config);
    void setLooping(boolean looping);
    /** Opens the media set with setVideoPath. */
    void setup();
    void setMuted(boolean muted);
    /** Frees the player for good; it can not be used again. */
    void destroy();
}
