/*
 * Contract for drawing a conference's video, with separate scaling for local and remote views.
 */
package com.alibaba.android.mozisdk.conf;

/** Draws a conference's video. */
public interface IConfRender {
    enum ScaleType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL
    }

    void setScaleTypes(ScaleType local, ScaleType remote);

    void startRender();

    void stopRender();
}
