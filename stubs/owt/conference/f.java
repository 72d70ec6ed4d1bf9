// Stands in for the media engine's (owt) picture-in-picture video stream event: the stream offered and who sends it.
package owt.conference;

public class f {
    public final String streamId;
    public final String origin;

    public f(String streamId, String origin) {
        this.streamId = streamId;
        this.origin = origin;
    }
}
