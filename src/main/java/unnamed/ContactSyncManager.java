/*
 * Starts one LocalContactSyncThread on the "contact_sync" thread group for each startSync call,
 * built on the context from AppContextHolder.
 */
package unnamed;

import com.alibaba.android.user.contact.utils.LocalContactHelper;

/**
 * Starts the copy of the device's contacts for matching.
 */
public final class ContactSyncManager {
    private static final ContactSyncManager INSTANCE = new ContactSyncManager();

    public static ContactSyncManager getInstance() {
        return INSTANCE;
    }

    public void startSync(boolean force, String from) {
        ActivityUtils.getThreadGroup("contact_sync")
                .start(new LocalContactHelper.LocalContactSyncThread(AppContextHolder.getInstance().getContext()));
    }
}
