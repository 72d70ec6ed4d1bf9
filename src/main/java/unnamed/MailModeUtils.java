package unnamed;

import android.content.Context;

/**
 * Which mail mode the client runs in: the CMail (enterprise mail) pages or the plain mail pages.
 */
public final class MailModeUtils {
    private MailModeUtils() {
    }

    public static boolean isCMailEnabled() {
        Context context = AppContextHolder.get().getContext();
        return context != null && context.getSharedPreferences("mail_mode", Context.MODE_PRIVATE).getBoolean("cmail_enabled", false);
    }
}
