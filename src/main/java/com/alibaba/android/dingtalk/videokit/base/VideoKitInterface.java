package com.alibaba.android.dingtalk.videokit.base;

import com.alibaba.android.dingtalk.videokit.base.model.BusinessType;
import com.alibaba.android.flash.detail.av.PlayerSoLoadListener;

/** The video kit: loads the player library a business plays its media with. */
public class VideoKitInterface {

    private static final VideoKitInterface INSTANCE = new VideoKitInterface();

    public static VideoKitInterface getInstance() {
        return INSTANCE;
    }

    /**
     * The players here run on the platform's media player, which ships with the system, so the
     * library is there at once.
     */
    /** A helper that takes stills of what a video kit shows. */
    public com.alibaba.android.dingtalk.videokit.base.snapshot.IVideoSnapshotHelper createSnapshotHelper() {
        return new VideoSnapshotStandIn();
    }

    /** A player for the given preview scene, on the platform's player (see above). */
    public IVideoKit createVideoKit(android.content.Context context, String scene) {
        return new VideoKitStandIn(context);
    }

    public void loadPlayerSo(BusinessType type, PlayerSoLoadListener listener) {
        if (listener == null) {
            return;
        }
        listener.onSuccess(null);
    }
}
