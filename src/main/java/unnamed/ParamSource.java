package unnamed;

import java.util.Map;

/** The values an identity check is started with. */
public class ParamSource {
    public final Map<String, Object> extras;

    public ParamSource(Map<String, Object> extras) {
        this.extras = extras;
    }
}
