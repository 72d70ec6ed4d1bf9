package unnamed;

import java.util.Map;

/**
 * Parameters of a record command: its start time (ms) and the attributes sent with it.
 */
public class RecordParam {
    public long startTime;
    public Map<String, String> attributes;
}
