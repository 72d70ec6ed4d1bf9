// Stands in for the WebRTC engine's (owt) media constraints: the kinds of track a stream carries.
package owt.base;

public final class MediaConstraints {
    private MediaConstraints() {
    }

    /** The kind of a media track. */
    public enum TrackKind {
        AUDIO,
        VIDEO,
        AUDIO_AND_VIDEO
    }
}
