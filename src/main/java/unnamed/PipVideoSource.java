package unnamed;

import owt.conference.f;

/** The picture-in-picture video the media client offers, as a source to subscribe. */
public class PipVideoSource {
    public final f event;

    public PipVideoSource(f event) {
        this.event = event;
    }
}
