package unnamed;

import java.util.Collections;

/** Usage events of the chat input: hands on to the tracking singleton. */
public final class StatisticsLogger {
    private StatisticsLogger() {
    }

    public static void commitEvent(String name) {
        StatisticsUtils.commitEvent(name, Collections.<String, String>emptyMap());
    }
}
