/*
 * Builds a project document in which groups and tracks carry shard masks: 1 and 2 mark two scenes,
 * 3 marks a text group, and a drawing group uses 1. The test then checks that each lookup picks
 * tracks by type and mask. The same tree is reused across all assertions, and the mute checks come
 * last, since setMute changes it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.taobao.tixel.dom.nle.CameraTrack;
import com.taobao.tixel.dom.nle.impl.DefaultDrawingTrack;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.TextTrack;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;
import com.taobao.tixel.nle.DefaultProject;

import org.junit.Test;

public class TrackUtils2Test {

    /**
     * Sets the mask before appending, and returns the track with the type it was passed as, so the
     * caller can keep a typed reference.
     */
    private static <T extends com.taobao.tixel.dom.nle.Track> T add(com.taobao.tixel.dom.Node parent, T track, int mask) {
        track.setShardMask(mask);
        parent.appendChild(track);
        return track;
    }

    @Test
    public void tracksAreFoundByTypeAndScene() {
        DefaultProject project = new DefaultProject();
        TrackGroup root = project.getDocument().getDocumentElement();
        TrackGroup scene1 = add(root, new TrackGroup(), 1);
        TrackGroup scene2 = add(root, new TrackGroup(), 2);
        CameraTrack camera2 = add(scene2, new CameraTrack(), 2);
        VideoTrack video = add(scene1, new VideoTrack(), 1);
        ImageTrack image1 = add(scene1, new ImageTrack(), 1);
        ImageTrack image2 = add(scene2, new ImageTrack(), 2);
        AudioTrack silent = add(scene1, new AudioTrack(), 1);
        TrackGroup texts = add(root, new TrackGroup(), 3);
        TextTrack a = add(texts, new TextTrack(), 3);
        TextTrack b = add(texts, new TextTrack(), 3);
        TrackGroup drawing = add(root, new TrackGroup(), 1);
        add(drawing, new DefaultDrawingTrack(), 1);

        assertSame(camera2, TrackUtils2.findCameraTrack(project, 2));
        // Scene 1 has no camera, so the lookup gives null instead of scene 2's camera.
        assertNull(TrackUtils2.findCameraTrack(project, 1));
        assertSame(image2, TrackUtils2.findImageTracks(project, 2)[0]);
        // Only image1 has mask 1, so image2 stays out of scene 1's result.
        assertEquals(1, TrackUtils2.findImageTracks(project, 1).length);
        assertSame(image1, TrackUtils2.findImageTracks(project, 1)[0]);
        // an audio track without a file counts as none
        assertNull(TrackUtils2.findAudioTrack(project, 1));
        silent.setPath("/music/a.m4a");
        assertSame(silent, TrackUtils2.findAudioTrack(project, 1));
        // This lookup takes the document rather than a scene, and returns both text tracks in the
        // order they were appended.
        TextTrack[] all = TrackUtils2.findTextTracks(project.getDocument());
        assertTrue(all.length == 2 && all[0] == a && all[1] == b);
        // the drawing group comes back as a detached copy
        TrackGroup copy = TrackUtils2.getDrawingTrackGroup(project);
        assertNotSame(drawing, copy);
        assertNull(copy.getParentNode());
        // The copy is a different, parentless object that still has the drawing track as its first
        // child.
        assertTrue(copy.getChildNodes().item(0) instanceof DefaultDrawingTrack);
        // a video is muted by itself or by any group above it
        assertFalse(TrackUtils2.isEffectivelyMuted(video));
        // Muting the parent scene, not the video itself, is enough to make the video count as
        // muted.
        scene1.setMute(true);
        assertTrue(TrackUtils2.isEffectivelyMuted(video));
    }
}
