package com.alibaba.android.mozisdk.conf.control;

/**
 * A host's control setting of the conference (e.g. who may start the AI summary); each member is
 * added by the part whose callers need it.
 */
public class ControlSetting {
    /** Whether the controlled feature is on. */
    public enum Status {
        Enabled,
        Disabled;

        /** The status the text names (any case); the fallback for a missing or unknown text. */
        public static Status parse(String text, Status fallback) {
            if (text != null) {
                for (Status status : values()) {
                    if (status.name().equalsIgnoreCase(text.trim())) {
                        return status;
                    }
                }
            }
            return fallback;
        }

        // asr entry
        /** The status the text names; null for a missing or unknown text. */
        public static Status parseStatus(String text) {
            return parse(text, null);
        }
    }

    // session
    /** The setting's status; null while the server has not told it. */
    public Status status;

    public boolean isEnabled() {
        return status == Status.Enabled;
    }
}
