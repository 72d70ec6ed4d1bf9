package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Error points of the IM engine, kept by the tracker. */
public final class ErrorIndicator {
    private ErrorIndicator() {
    }

    public static void commitSyncHandleError(String handler, String code, String message) {
        Map<String, String> args = new HashMap<>();
        args.put("handler", handler);
        args.put("code", code);
        args.put("message", message);
        SpmTracker.getInstance().customEvent("IM", "sync_handle_error", args);
    }
}
