package unnamed;

import java.util.UUID;

/** Makes the ids that tie one conference call's log lines together. */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String newTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
