package com.alibaba.android.mozisdk.mozi.client.render;

/** How video is rendered. */
public final class RtcRender {
    private RtcRender() {
    }

    /** The kind of view a video is drawn into. */
    public enum RenderPolicy {
        SurfaceView,
        TextureView
    }
}
