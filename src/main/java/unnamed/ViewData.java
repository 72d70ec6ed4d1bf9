package unnamed;

import java.util.HashMap;
import java.util.Map;

/** What a template view binds: attribute expressions, event handlers and fixed extra values, and its template. */
public class ViewData {
    public final Map<String, String> expressions = new HashMap<>();
    public final Map<String, String> events = new HashMap<>();
    public final Map<String, Object> extraData = new HashMap<>();
    public String templateInfo;
}
