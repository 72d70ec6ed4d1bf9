// Stands in for the video editor's project: holds the document and snapshots its video track.
package com.taobao.tixel.nle;

import com.taobao.taopai.business.project.Project;
import com.taobao.tixel.dom.Node;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.VideoTrack;

import unnamed.SnapshotFuture;

public class DefaultProject implements Project {
    private final TixelDocument document = new TixelDocument();

    @Override
    public TixelDocument getDocument() {
        return document;
    }

    /** A copy of the first video track as it is now (null inside when there is none). */
    public SnapshotFuture<VideoTrack> getSnapshotVideoTrack() {
        VideoTrack track = firstVideoTrack(document.getDocumentElement());
        return new SnapshotFuture<>(track == null ? null : (VideoTrack) track.cloneNode(true));
    }

    private static VideoTrack firstVideoTrack(Node node) {
        for (Node child : node.getChildNodes()) {
            if (child instanceof VideoTrack) {
                return (VideoTrack) child;
            }
            VideoTrack found = firstVideoTrack(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
