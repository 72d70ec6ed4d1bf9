package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.TrackType;
import com.alibaba.android.mozisdk.mozi.client.publish.IPublishListener;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.utils.DDCallback;

import java.util.Map;

import owt.base.MediaConstraints;

/**
 * Publishing this device's streams into a conference and having the server mix them.
 */
public interface PublishService extends com.alibaba.android.mcslive.services.PublishService {
    void startPublish(PublishRequest publishRequest, DDCallback callback);

    void stopPublish(String publicationId);

    boolean isPublishing(String streamId);

    boolean isPublishing(String publicationId, TrackType trackType);

    void mute(String streamId, MediaConstraints.TrackKind trackKind, boolean mute, DDCallback callback);

    /** Changes how the published audio is mixed (e.g. from "common"); the callback hears the server's answer. */
    void mixAudioStreamUpdate(String newMixValue, DDCallback<MoziConfCommonResult> callback);

    /** The mix value the next publish is mixed with (or, once published, the mix is changed to). */
    void setDefaultMixStreamView(String mixStreamValue);

    void setAudioStreamRole(String streamId, String role);

    boolean setVideoMaxBitrate(String publicationId, Integer maxKbps);

    int getVideoPublishMaxBitrateConfig(String publicationId);

    void requestScreenSharing(DDCallback<Boolean> callback);

    void addPublishListener(IPublishListener listener);

    void removePublishListener(IPublishListener listener);

    /** What to publish: the source (e.g. "camera"), whether its audio and video go separately, and the engine's options. */
    class PublishRequest {
        public String source;
        public boolean separate;
        public Object options;
        public Map<String, String> extras;
    }

    // session
    /** A publish of the source with the session's choices: publish now, video track, video at all. */
    class PublishOptions extends PublishRequest {
        public boolean videoTrackEnabled = true;
        public boolean publishEnabled = true;
        public boolean publishVideo = true;

        public PublishOptions(String source) {
            this.source = source;
        }
    }
}
