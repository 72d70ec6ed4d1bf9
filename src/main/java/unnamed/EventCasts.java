package unnamed;

/** Casts a value to the type asked for; null when it is not of that type. */
public final class EventCasts {
    private EventCasts() {
    }

    public static <T> T cast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
