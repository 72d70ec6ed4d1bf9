package com.alibaba.android.teleconf.mozi.mirror;

/**
 * A conference service that mirrors this device's camera picture.
 */
public interface IVideoMirrorService {
    void setVideoMirror(boolean enable);
}
