// Stands in for the media engine's (org.webrtc.mozi) event: its code, text and named values.
package org.webrtc.mozi;

import java.util.Map;

public class McsEvent {
    public final int code;
    public final String description;
    public final Map<String, String> extras;

    public McsEvent(int code, String description, Map<String, String> extras) {
        this.code = code;
        this.description = description;
        this.extras = extras;
    }
}
