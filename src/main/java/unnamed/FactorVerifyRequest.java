package unnamed;

import java.util.Map;

/**
 * The input of one identity factor, read from the values the verification was started with.
 */
public class FactorVerifyRequest {
    public String factorType;

    public void parseParams(ParamSource paramSource) {
        Object type = getParam(paramSource.extras, "factorType");
        factorType = type == null ? null : String.valueOf(type);
    }

    /** The value under key, or null when the map is null or lacks it. */
    public static Object getParam(Map<String, Object> extras, String key) {
        return extras == null ? null : extras.get(key);
    }
}
