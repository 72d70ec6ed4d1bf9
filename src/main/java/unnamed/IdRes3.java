package unnamed;

/**
 * View ids of the chat and group screens. Each points at the resource of the same name.
 */
public final class IdRes3 {
    private IdRes3() {
    }
    public static final int vs_ai_text_emotion_footer = R.id.vs_ai_text_emotion_footer;
    public static final int vs_chat_topic_emotion_search = R.id.vs_chat_topic_emotion_search;
    public static final int apply_text_editor = R.id.apply_text_editor;
    public static final int avatar_preview = R.id.avatar_preview;
    public static final int bottom_line = R.id.bottom_line;
    public static final int button = R.id.button;
    public static final int enterprise_name = R.id.enterprise_name;
    public static final int et_modify_group_nick = R.id.et_modify_group_nick;
    public static final int group_desc_edit_text = R.id.group_desc_edit_text;
    public static final int group_name_editor = R.id.group_name_editor;
    public static final int inner_fragment = R.id.inner_fragment;
    public static final int save_and_complete = R.id.save_and_complete;
    public static final int item_auto_image_identification = R.id.item_auto_image_identification;
    public static final int item_chat_speed_reading = R.id.item_chat_speed_reading;
    public static final int item_link_reading = R.id.item_link_reading;
    public static final int iv_pc_guide = R.id.iv_pc_guide;
    public static final int ll_content = R.id.ll_content;
    public static final int robot_avatar = R.id.robot_avatar;
    public static final int setting_qa = R.id.setting_qa;
    public static final int tv_robot_name = R.id.tv_robot_name;
    public static final int list_view = R.id.list_view;
    public static final int cell_main_org = R.id.cell_main_org;
    public static final int divider_dept_employee = R.id.divider_dept_employee;
    public static final int divider_line = R.id.divider_line;
    public static final int icon_remove = R.id.icon_remove;
    public static final int tv_avatar = R.id.tv_avatar;
    public static final int tv_nick = R.id.tv_nick;
    public static final int ll_fragment_container = R.id.ll_fragment_container;
    public static final int rl_create_new = R.id.rl_create_new;
    public static final int root_view = R.id.root_view;
    public static final int btn_ok = R.id.btn_ok;
    public static final int layout_create_new = R.id.layout_create_new;
    public static final int tv_list_tips = R.id.tv_list_tips;
    public static final int view_search = R.id.view_search;
    // part 05: ask-AI sheet
    public static final int ll_ask_ai_container = R.id.ll_ask_ai_container;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    // part 05: favourite emotions
    public static final int gv_face = R.id.gv_face;
    public static final int bottom_left_tip = R.id.bottom_left_tip;
    public static final int bottom_right_tip = R.id.bottom_right_tip;
    public static final int face = R.id.face;
    public static final int face_select = R.id.face_select;
    // part 05: chat header
    public static final int chatting_header_container = R.id.chatting_header_container;
    public static final int chatting_item_header_text = R.id.chatting_item_header_text;
    public static final int chatting_head_menu_more = R.id.chatting_head_menu_more;
    public static final int chatting_head_menu_tel = R.id.chatting_head_menu_tel;
    public static final int chatting_head_tag = R.id.chatting_head_tag;
    public static final int divider = R.id.divider;
    public static final int sticky_top_avatar_container = R.id.sticky_top_avatar_container;
    public static final int fl_im_topic_reply_container = R.id.fl_im_topic_reply_container;
    // part 08
    public static final int ly_sv = R.id.ly_sv;
    public static final int iv_water_mark = R.id.iv_water_mark;
    public static final int prj_container = R.id.prj_container;
    public static final int nested_frame_ly_id = R.id.nested_frame_ly_id;
    public static final int header_panel_id = R.id.header_panel_id;
    public static final int v7_secondary_session_list_container_id = R.id.v7_secondary_session_list_container_id;
    /** The base screens' toolbar: the action bar. */
    public static final int ui_common_base_ui_activity_toolbar = androidx.appcompat.R.id.action_bar;
    // part 05 (rich edit)
    public static final int rich_input_full_panel = R.id.rich_input_full_panel;
    // part 05 (group owner settings)
    public static final int btn_add_group_admin = R.id.btn_add_group_admin;
    public static final int cl_at_all = R.id.cl_at_all;
    public static final int cl_create_topic = R.id.cl_create_topic;
    public static final int cl_group_announcement = R.id.cl_group_announcement;
    public static final int cl_group_bots = R.id.cl_group_bots;
    public static final int cl_group_id = R.id.cl_group_id;
    public static final int cl_group_live = R.id.cl_group_live;
    public static final int cl_group_meeting = R.id.cl_group_meeting;
    public static final int cl_group_note = R.id.cl_group_note;
    public static final int cl_modify_group_avatar = R.id.cl_modify_group_avatar;
    public static final int cl_modify_group_name = R.id.cl_modify_group_name;
    public static final int cl_msg_stick_on_top = R.id.cl_msg_stick_on_top;
    public static final int cl_pin_msg = R.id.cl_pin_msg;
    public static final int cl_send_ding = R.id.cl_send_ding;
    public static final int cl_share_group = R.id.cl_share_group;
    public static final int conversation_desc = R.id.conversation_desc;
    public static final int conversation_desc_sub_title = R.id.conversation_desc_sub_title;
    public static final int conversation_forbidden_add_friend_toggle = R.id.conversation_forbidden_add_friend_toggle;
    public static final int conversation_forbidden_private_chat_to_admin_toggle = R.id.conversation_forbidden_private_chat_to_admin_toggle;
    public static final int conversation_group_ring = R.id.conversation_group_ring;
    public static final int conversation_setting_ban_words_v2 = R.id.conversation_setting_ban_words_v2;
    public static final int conversation_setting_disban = R.id.conversation_setting_disban;
    public static final int conversation_setting_expand = R.id.conversation_setting_expand;
    public static final int conversation_setting_groupid_searchable_tips = R.id.conversation_setting_groupid_searchable_tips;
    public static final int conversation_setting_groupid_searchable_toggle = R.id.conversation_setting_groupid_searchable_toggle;
    public static final int conversation_setting_only_master_validate_toggle = R.id.conversation_setting_only_master_validate_toggle;
    public static final int conversation_setting_owner_modify = R.id.conversation_setting_owner_modify;
    public static final int conversation_setting_owner_modify_member_toggle = R.id.conversation_setting_owner_modify_member_toggle;
    public static final int conversation_setting_owner_modify_tips = R.id.conversation_setting_owner_modify_tips;
    public static final int conversation_setting_owner_modify_toggle = R.id.conversation_setting_owner_modify_toggle;
    public static final int conversation_setting_transmit = R.id.conversation_setting_transmit;
    public static final int group_app_mgr = R.id.group_app_mgr;
    public static final int group_template_mgr = R.id.group_template_mgr;
    public static final int gv_group_admin = R.id.gv_group_admin;
    public static final int layout_member_add_app = R.id.layout_member_add_app;
    public static final int layout_toolbar = R.id.layout_toolbar;
    public static final int ll_ban_words_container = R.id.ll_ban_words_container;
    public static final int ll_enterprise_modify_container = R.id.ll_enterprise_modify_container;
    public static final int ll_group_admin_count_container = R.id.ll_group_admin_count_container;
    public static final int ll_group_admin_manage_container = R.id.ll_group_admin_manage_container;
    public static final int ll_setting_item_plugin_area_v3 = R.id.ll_setting_item_plugin_area_v3;
    public static final int member_add_app_toggle = R.id.member_add_app_toggle;
    public static final int rl_enter_group_type = R.id.rl_enter_group_type;
    public static final int rl_enterprise_modify = R.id.rl_enterprise_modify;
    public static final int rl_enterprise_modify_member = R.id.rl_enterprise_modify_member;
    public static final int rl_forbidden_add_friend = R.id.rl_forbidden_add_friend;
    public static final int rl_forbidden_private_chat_to_admin = R.id.rl_forbidden_private_chat_to_admin;
    public static final int rl_group_background = R.id.rl_group_background;
    public static final int rl_group_searchable = R.id.rl_group_searchable;
    public static final int rl_only_master_validate = R.id.rl_only_master_validate;
    public static final int rl_show_hirstory = R.id.rl_show_hirstory;
    public static final int rl_sync_file_cspace = R.id.rl_sync_file_cspace;
    public static final int toggle_sync_file_to_cspace = R.id.toggle_sync_file_to_cspace;
    public static final int toolbar_toggle = R.id.toolbar_toggle;
    public static final int tv_at_all_subtitle = R.id.tv_at_all_subtitle;
    public static final int tv_create_topic_subtitle = R.id.tv_create_topic_subtitle;
    public static final int tv_enter_group_type = R.id.tv_enter_group_type;
    public static final int tv_expand_tips = R.id.tv_expand_tips;
    public static final int tv_forbidden_add_friend_prompt = R.id.tv_forbidden_add_friend_prompt;
    public static final int tv_group_admin_count = R.id.tv_group_admin_count;
    public static final int tv_group_admin_manage_bottom_hint = R.id.tv_group_admin_manage_bottom_hint;
    public static final int tv_group_announcement_subtitle = R.id.tv_group_announcement_subtitle;
    public static final int tv_group_bots_subtitle = R.id.tv_group_bots_subtitle;
    public static final int tv_group_id = R.id.tv_group_id;
    public static final int tv_group_live_subtitle = R.id.tv_group_live_subtitle;
    public static final int tv_group_meeting_subtitle = R.id.tv_group_meeting_subtitle;
    public static final int tv_group_note_restricted_admin_subtitle = R.id.tv_group_note_restricted_admin_subtitle;
    public static final int tv_group_ring_name = R.id.tv_group_ring_name;
    public static final int tv_modify_group_avatar_subtitle = R.id.tv_modify_group_avatar_subtitle;
    public static final int tv_modify_group_name_subtitle = R.id.tv_modify_group_name_subtitle;
    public static final int tv_msg_stick_on_top_subtitle = R.id.tv_msg_stick_on_top_subtitle;
    public static final int tv_pin_msg_subtitle = R.id.tv_pin_msg_subtitle;
    public static final int tv_send_ding_subtitle = R.id.tv_send_ding_subtitle;
    public static final int tv_share_group_subtitle = R.id.tv_share_group_subtitle;
    public static final int tv_show_history_hint = R.id.tv_show_history_hint;
    public static final int tv_sync_file_to_cspace_content = R.id.tv_sync_file_to_cspace_content;
    public static final int tv_sync_file_to_cspace_detail = R.id.tv_sync_file_to_cspace_detail;
    public static final int tv_toolbar_hint = R.id.tv_toolbar_hint;
}
