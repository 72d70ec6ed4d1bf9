// Stands in for the video editor's document model (tixel DOM): an audio track playing a file.
package com.taobao.tixel.dom.v1;

import com.taobao.tixel.dom.nle.Track;

public class AudioTrack extends Track {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
