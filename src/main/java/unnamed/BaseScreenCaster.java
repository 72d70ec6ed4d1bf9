package unnamed;

import android.media.projection.MediaProjection;

import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;
import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster;
import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * A screen caster of a media client: attached to the client, it casts the screen (and optionally its
 * audio) into the conference.
 */
public abstract class BaseScreenCaster {
    private McsClientInternal client;

    public void attachClient(McsClientInternal client) {
        this.client = client;
    }

    public void onDestroy() {
        client = null;
    }

    public abstract void startScreenCast(ScreenCaster.ScreenCastParam param, DDCallback callback);

    public abstract void setCallback(MediaProjection.Callback callback);

    public abstract void stopScreenCast();

    public abstract boolean isSupportScreenCastAudio();

    public abstract void enableAudioShare(DDCallback callback);

    public abstract void disableAudioShare();
}
