package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.android.mozisdk.conf.IConfRender;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** The view the session's own camera is shown in before and during the conference. */
public class ConfVideoView extends FrameLayout implements IConfRender {
    private final IConfSession session;
    private ScaleType localScale = ScaleType.SCALE_ASPECT_FIT;
    private ScaleType remoteScale = ScaleType.SCALE_ASPECT_FIT;
    private boolean rendering;

    public ConfVideoView(Context context, IConfSession session) {
        super(context);
        this.session = session;
    }

    public static ConfVideoView create(Context context, IConfSession session) {
        return context == null ? null : new ConfVideoView(context, session);
    }

    @Override
    public void setScaleTypes(ScaleType local, ScaleType remote) {
        localScale = local;
        remoteScale = remote;
    }

    @Override
    public void startRender() {
        rendering = true;
    }

    @Override
    public void stopRender() {
        rendering = false;
    }

    public boolean isRendering() {
        return rendering;
    }

    public IConfSession getSession() {
        return session;
    }

    // create page
    private com.alibaba.android.mozisdk.mozi.client.render.RtcRender.RenderPolicy renderPolicy =
            com.alibaba.android.mozisdk.mozi.client.render.RtcRender.RenderPolicy.SurfaceView;

    /** The view the own camera's preview is drawn in: this view. */
    public android.view.View getPreviewView() {
        return this;
    }

    /** Fills the space the video leaves with the colour. */
    public void setItemBackground(int colorRes) {
        setBackgroundResource(colorRes);
    }

    public void setRenderPolicy(com.alibaba.android.mozisdk.mozi.client.render.RtcRender.RenderPolicy renderPolicy) {
        this.renderPolicy = renderPolicy;
    }

    /** Whether the own video is shown mirrored. */
    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }
}
