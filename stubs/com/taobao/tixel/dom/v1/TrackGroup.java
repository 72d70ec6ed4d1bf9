// Stands in for the video editor's document model (tixel DOM): a group of tracks, muted as a whole.
package com.taobao.tixel.dom.v1;

import com.taobao.tixel.dom.nle.Track;

public class TrackGroup extends Track {
    private boolean mute;

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
