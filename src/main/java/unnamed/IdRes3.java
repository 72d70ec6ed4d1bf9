package unnamed;

/**
 * View ids of the chat and group screens. Each points at the resource of the same name.
 */
public final class IdRes3 {
    private IdRes3() {
    }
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
}
