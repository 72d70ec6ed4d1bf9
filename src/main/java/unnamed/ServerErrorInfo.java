package unnamed;

import java.util.Map;

/**
 * A system message the conference server pushed in place of a result: its type, text and extras.
 */
public class ServerErrorInfo {
    public int type;
    public String msg;
    public Map<String, String> extInfo;
}
