// Stands in for the video editor's document model (tixel DOM): a document whose root is a track group.
package com.taobao.tixel.dom;

import com.taobao.tixel.dom.v1.TrackGroup;

public class Document {
    private final TrackGroup documentElement = new TrackGroup();

    public TrackGroup getDocumentElement() {
        return documentElement;
    }
}
