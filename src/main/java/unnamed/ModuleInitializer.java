package unnamed;

import com.alibaba.android.dingtalk.userbase.UserProfileStore;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Prepares the user module once: loads the signed-in user's stored profile into memory.
 */
public final class ModuleInitializer {
    private static final AtomicBoolean INITIALIZED = new AtomicBoolean();

    private ModuleInitializer() {
    }

    public static void initialize() {
        if (INITIALIZED.compareAndSet(false, true)) {
            UserProfileStore.getInstance().getProfileExtension();
        }
    }
}
