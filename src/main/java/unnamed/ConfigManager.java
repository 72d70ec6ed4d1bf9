package unnamed;

import com.alibaba.doraemon.Doraemon;

import java.util.HashMap;
import java.util.Map;

/** Request parameters for image loading, the clock, and build switches. */
public final class ConfigManager {
    private ConfigManager() {
    }

    /** The business parameters of a load: its biz type and the given extras (null ones left out). */
    public static Map<String, String> buildBizParams(String bizType, String scene, String cid, String extra) {
        Map<String, String> params = new HashMap<>();
        if (bizType != null) {
            params.put("biz_type", bizType);
        }
        if (scene != null) {
            params.put("scene", scene);
        }
        if (cid != null) {
            params.put("cid", cid);
        }
        if (extra != null) {
            params.put("extra", extra);
        }
        return params;
    }

    public static Map<String, String> buildParams(String bizType, String scene, String cid, String extra) {
        return buildBizParams(bizType, scene, cid, extra);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTime();
    }

    public static boolean isDebug() {
        return Doraemon.isDebugMode();
    }

    /** Image translation is offered only when the remote configuration turns it on. */
    public static boolean isImageTranslateEnabled() {
        return false;
    }
}
