package unnamed;

import com.alibaba.android.user.model.OrgInviteObject;

/** Checks on an organisation's invitation settings. */
public final class OrgInviteUtils {
    private OrgInviteUtils() {
    }

    /** Whether the organisation's invitation settings were loaded. */
    public static boolean isInviteValid(OrgInviteObject invite) {
        return invite != null && invite.orgId > 0;
    }
}
