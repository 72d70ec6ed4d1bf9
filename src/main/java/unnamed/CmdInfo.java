package unnamed;

import java.util.Map;

/**
 * A record command's attributes and its create time (seconds).
 */
public class CmdInfo {
    public Map<String, String> attributes;
    public long createTime;
}
