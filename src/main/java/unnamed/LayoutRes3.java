/*
 * Collects the chat, group and session layout ids as static int constants, each copied from
 * R.layout when the class loads. Versioned layouts keep one constant per version, so a caller can
 * pick any of them.
 */
package unnamed;

/**
 * Layouts of the chat and group screens. Each points at the resource of the same name.
 */
public final class LayoutRes3 {
    /**
     * Private constructor; the class is never instantiated.
     */
    private LayoutRes3() {
    }
    public static final int activity_modify_group_nick = R.layout.activity_modify_group_nick;
    public static final int group_desc_edit = R.layout.group_desc_edit;
    public static final int im_apply_join_group_activity = R.layout.im_apply_join_group_activity;
    public static final int im_group_name_setting_activity = R.layout.im_group_name_setting_activity;
    /**
     * im_layout_actionbar_button is a different resource from actbar_button below, so the two ids
     * differ.
     */
    public static final int im_layout_actionbar_button = R.layout.im_layout_actionbar_button;
    public static final int activity_auto_speed_reading_settings = R.layout.activity_auto_speed_reading_settings;
    public static final int activity_add_robot_complete = R.layout.activity_add_robot_complete;
    public static final int activity_group_org_select = R.layout.activity_group_org_select;
    /**
     * The cooperative-org select screen and its header view are separate layouts with separate
     * ids.
     */
    public static final int activity_group_cooperative_org_select = R.layout.activity_group_cooperative_org_select;
    public static final int view_header_group_cooperative_org = R.layout.view_header_group_cooperative_org;
    public static final int activity_message_recipients_select = R.layout.activity_message_recipients_select;
    public static final int item_message_recipients_select_result = R.layout.item_message_recipients_select_result;
    public static final int activity_choose_group_conversation = R.layout.activity_choose_group_conversation;
    public static final int im_avatar_setting_activity = R.layout.im_avatar_setting_activity;
    public static final int im_fragment_avatar_setting = R.layout.im_fragment_avatar_setting;
    public static final int activity_container = R.layout.activity_container;
    /**
     * Equal to LayoutRes2.actbar_button, since both read the same R.layout entry.
     */
    public static final int actbar_button = R.layout.actbar_button;
    public static final int activity_group_conversation = R.layout.activity_group_conversation;
    public static final int layout_im_ai_operation_bottom_sheet = R.layout.layout_im_ai_operation_bottom_sheet;
    public static final int emotion_fav = R.layout.emotion_fav;
    public static final int emotion_fav_item = R.layout.emotion_fav_item;
    public static final int layout_category_session_list = R.layout.layout_category_session_list;
    /**
     * The student and HR empty fragments are two layouts with separate ids.
     */
    public static final int fragment_recruitment_student_empty = R.layout.fragment_recruitment_student_empty;
    public static final int fragment_recruitment_hr_empty = R.layout.fragment_recruitment_hr_empty;
    // chat header
    public static final int chatting_item_header_v2 = R.layout.chatting_item_header_v2;
    /**
     * Header versions v2 and v3 are distinct resources, and both stay so either can be inflated.
     */
    public static final int chatting_item_header_v3 = R.layout.chatting_item_header_v3;
    // combined-message sender rows
    public static final int item_combined_sender_info_v2 = R.layout.item_combined_sender_info_v2;
    /**
     * The sender-row layouts _v2 and _v3 each carry their own id.
     */
    public static final int item_combined_sender_info_v3 = R.layout.item_combined_sender_info_v3;
    public static final int activity_native_topic_reply = R.layout.activity_native_topic_reply;
    public static final int v7_common_secondary_session_list_ly = R.layout.v7_common_secondary_session_list_ly;
    // group owner settings
    public static final int activity_conversation_owner_manager_v3 = R.layout.activity_conversation_owner_manager_v3;
    /**
     * The owner-manager layouts jump from _v3 to _v8; only these two versions have constants in
     * this class.
     */
    public static final int activity_conversation_owner_manager_v8 = R.layout.activity_conversation_owner_manager_v8;
}
