package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * Classroom conferences: bizType "classroom", or "scene" "classroom" in the ext info.
 */
public final class ClassroomUtils {
    private ClassroomUtils() {
    }

    public static boolean isClassroomConf(IConfSession session) {
        return session != null && "classroom".equals(ConfFeatureChecker.getBizType(session));
    }

    public static boolean isClassroomExtInfo(String extInfo) {
        return "classroom".equals(MapUtils.toMap(extInfo).get("scene"));
    }
}
