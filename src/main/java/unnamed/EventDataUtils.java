package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EventDataUtils {

    /** The data of a tap event: the tapped URL. */
    public static Map<String, Object> buildEventData(String url) {
        Map<String, Object> data = new HashMap<>();
        data.put("url", url);
        return data;
    }
}
