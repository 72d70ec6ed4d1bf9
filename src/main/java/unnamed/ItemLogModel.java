package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * What the tracker logs for one search result: its fields and, for one call, the page's args.
 */
public class ItemLogModel {
    private final Map<String, String> logMap = new HashMap<>();
    private String args;

    public Map<String, String> getLogMap() {
        return logMap;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }
}
