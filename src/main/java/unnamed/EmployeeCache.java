package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The organisation members seen on this device, by organisation and uid. */
public final class EmployeeCache {
    private static final Map<String, CachedEmployee> EMPLOYEES = new ConcurrentHashMap<>();

    private EmployeeCache() {
    }

    /** The cached member; null when the member has not been seen. */
    public static CachedEmployee findEmployee(long orgId, long uid) {
        return EMPLOYEES.get(orgId + "/" + uid);
    }
}
