// Stands in for the media engine's (owt) network kinds, parsed from its network-selected events.
package owt.base;

public enum NetworkType {
    UNKNOWN, WIFI, CELLULAR, ETHERNET;

    /** The kind the text names (any case); UNKNOWN for a missing or unknown text. */
    public static NetworkType parse(String text) {
        if (text != null) {
            for (NetworkType type : values()) {
                if (type.name().equalsIgnoreCase(text.trim())) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
