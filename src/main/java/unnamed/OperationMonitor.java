package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Times operations from start to success or failure and logs the outcome. */
public final class OperationMonitor {
    private static final OperationMonitor INSTANCE = new OperationMonitor();
    private final Map<String, Long> started = new ConcurrentHashMap<>();

    public static OperationMonitor getInstance() {
        return INSTANCE;
    }

    public void start(String operation) {
        started.put(operation, System.currentTimeMillis());
    }

    public void succeed(String operation) {
        Long begin = started.remove(operation);
        Logger2.log("OperationMonitor", operation + " succeeded in " + (begin == null ? -1 : System.currentTimeMillis() - begin) + "ms");
    }

    public void fail(String operation, String arg, String code, String reason) {
        started.remove(operation);
        Logger2.log("OperationMonitor", operation + " failed, code=" + code + ", reason=" + reason);
    }
}
