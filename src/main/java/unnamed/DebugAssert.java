package unnamed;

import com.alibaba.android.mozisdk.utils.DDLog;

/** Reports a state the code holds impossible; a release build only logs it. */
public final class DebugAssert {
    private DebugAssert() {
    }

    public static void fail(String msg) {
        DDLog.e("DebugAssert", msg);
    }

    // pre-join
    /** Reports msg when the condition does not hold. */
    public static void check(boolean condition, String msg) {
        if (!condition) {
            fail(msg);
        }
    }

    // session
    /** Marks a spot that must run on the engine's thread (checked in debug builds only; nothing to check here). */
    public static void check() {
    }

    public static void assertTrue(boolean condition, String msg) {
        check(condition, msg);
    }
}
