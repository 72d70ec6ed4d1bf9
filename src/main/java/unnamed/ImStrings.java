/*
 * Collects the string resource ids read by the IM screens into static int fields, so screens refer
 * to their texts through this one class rather than through R directly.
 */
package unnamed;

/**
 * Strings of the IM pages. Each points at the resource of the same name.
 */
public final class ImStrings {
    /**
     * Private, since the class only carries static fields and is never instantiated.
     */
    private ImStrings() {
    }
    /**
     * Each field holds only a resource id, so changes to the text itself are made in the string
     * resources, not here.
     */
    public static final int cancel = R.string.cancel;
    public static final int dt_group_upgrade_success = R.string.dt_group_upgrade_success;
    public static final int dt_im_select_enterprise_for_service_group = R.string.dt_im_select_enterprise_for_service_group;
    public static final int dt_upgrade_to_service_group_from_normal = R.string.dt_upgrade_to_service_group_from_normal;
    public static final int sure = R.string.sure;
    public static final int dt_im_category_notification_title = R.string.dt_im_category_notification_title;
    public static final int dt_im_one_not_disturb = R.string.dt_im_one_not_disturb;
    public static final int dt_im_category_at_title = R.string.dt_im_category_at_title;
    public static final int dt_im_category_focus_title = R.string.dt_im_category_focus_title;
    public static final int dt_im_relationship_direct_supervisor = R.string.dt_im_relationship_direct_supervisor;
    public static final int dt_im_message_session_draft = R.string.dt_im_message_session_draft;
    public static final int dt_im_last_msg_new_conversation = R.string.dt_im_last_msg_new_conversation;
}
