package unnamed;

import java.util.Map;

/**
 * A report of this device's own states to the conference server: which status types, with their
 * values when the caller fixes them (else the session reads the current ones), and a flag.
 */
public class SelfStatus {
    public static final int DEFAULT_FLAG = 0;
    /** The camera was opened at the host's request (session). */
    public static final int FLAG_CAMERA_HOST = 1;

    public final String reason;
    public final Integer[] statusTypes;
    public Map<Integer, Integer> statusValues;
    public int flag = DEFAULT_FLAG;

    public SelfStatus(String reason, Integer[] statusTypes) {
        this.reason = reason;
        this.statusTypes = statusTypes;
    }

    /** Sets the flag; returns the same report. */
    public SelfStatus withFlag(int flag) {
        this.flag = flag;
        return this;
    }
}
