package unnamed;

/**
 * View ids of the contact/login screens. Each id is defined in res/values/holders_06.xml (shared)
 * or in a layout kept in the shared branch, so every part that builds this class finds it.
 */
public final class IdRes2 {
    private IdRes2() {
    }

    public static final int iv_not_invitation_txt_phone = R.id.iv_not_invitation_txt_phone;
    public static final int iv_not_invitation_icon = R.id.iv_not_invitation_icon;
    public static final int outside_position_option_sync_inner = R.id.outside_position_option_sync_inner;
    public static final int outside_position_option_use_custom = R.id.outside_position_option_use_custom;
    public static final int et_outside_position_option_custom = R.id.et_outside_position_option_custom;
    public static final int expand = R.id.expand;
    public static final int ll_qrcord_container = R.id.ll_qrcord_container;
    public static final int only_friend_selected = R.id.only_friend_selected;
    public static final int tv_only_friend_and_workmate_selected = R.id.tv_only_friend_and_workmate_selected;
    public static final int tv_privacy_tips = R.id.tv_privacy_tips;
    public static final int everyone_selected = R.id.everyone_selected;
    public static final int nobody_selected = R.id.nobody_selected;
    public static final int rl_only_friend_selected = R.id.rl_only_friend_selected;
    public static final int rl_everyone_selected = R.id.rl_everyone_selected;
    public static final int rl_nobody_selected = R.id.rl_nobody_selected;
    public static final int wv_privacy = R.id.wv_privacy;
    public static final int progress_indicator_privacy = R.id.progress_indicator_privacy;
    public static final int checkbox1 = R.id.checkbox1;
    public static final int checkbox2 = R.id.checkbox2;
    public static final int checkbox3 = R.id.checkbox3;
    public static final int checkbox4 = R.id.checkbox4;
    public static final int checkbox5 = R.id.checkbox5;
    public static final int checkbox6 = R.id.checkbox6;
    public static final int checkbox7 = R.id.checkbox7;
    public static final int rl_reason1 = R.id.rl_reason1;
    public static final int rl_reason2 = R.id.rl_reason2;
    public static final int rl_reason3 = R.id.rl_reason3;
    public static final int rl_reason4 = R.id.rl_reason4;
    public static final int rl_reason5 = R.id.rl_reason5;
    public static final int rl_reason6 = R.id.rl_reason6;
    public static final int rl_reason7 = R.id.rl_reason7;
    public static final int et_add = R.id.et_add;
    public static final int rl_add = R.id.rl_add;
    public static final int tv_quit_org_reason2 = R.id.tv_quit_org_reason2;
    public static final int tv_quit_org_reason3 = R.id.tv_quit_org_reason3;
    public static final int tv_quit_org_reason4 = R.id.tv_quit_org_reason4;
    public static final int btn_ok = R.id.btn_ok;
    public static final int et_dingtalk_account = R.id.et_dingtalk_account;
    public static final int tv_done_result = R.id.tv_done_result;
    public static final int edit_icon = R.id.edit_icon;
    public static final int edit_text = R.id.edit_text;
    public static final int edit_clear = R.id.edit_clear;
    public static final int default_items_des = R.id.default_items_des;
    public static final int default_items_container_top = R.id.default_items_container_top;
    public static final int default_items_container = R.id.default_items_container;
    public static final int default_items_container_bottom = R.id.default_items_container_bottom;
    public static final int sw_items_des = R.id.sw_items_des;
    public static final int sw_items_container_top = R.id.sw_items_container_top;
    public static final int sw_items_container = R.id.sw_items_container;
    public static final int sw_items_container_bottom = R.id.sw_items_container_bottom;
    public static final int item_icon = R.id.item_icon;
    public static final int item_text = R.id.item_text;
    public static final int inner_divider = R.id.inner_divider;
    public static final int list_view = R.id.list_view;
    public static final int progress_bar = R.id.progress_bar;
    public static final int tv_empty = R.id.tv_empty;
    public static final int image_web_login = R.id.image_web_login;
    public static final int toggle_cellphone_need_remind = R.id.toggle_cellphone_need_remind;
    public static final int btn_logout_web = R.id.btn_logout_web;
    public static final int tv_dialog_auth_hint = R.id.tv_dialog_auth_hint;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int rl_progress = R.id.rl_progress;
    public static final int list_empty_view = R.id.list_empty_view;
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int tv_name = R.id.tv_name;
    public static final int ll_delete_staff = R.id.ll_delete_staff;
    public static final int et_staff_name = R.id.et_staff_name;
    public static final int et_staff_mobile = R.id.et_staff_mobile;
    public static final int rl_staff_mobile = R.id.rl_staff_mobile;
    public static final int divider_mobile = R.id.divider_mobile;
    public static final int item_position = R.id.item_position;
    public static final int btn_next = R.id.btn_next;
    public static final int rl_search = R.id.rl_search;
    public static final int rl_id = R.id.rl_id;
    public static final int rl_qrcode = R.id.rl_qrcode;
    public static final int rl_create = R.id.rl_create;
    public static final int ll_join_team = R.id.ll_join_team;
    public static final int rl_join_other = R.id.rl_join_other;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_find_team_hint = R.id.tv_find_team_hint;
    public static final int tv_org_name = R.id.tv_org_name;
    public static final int tv_team_title = R.id.tv_team_title;
    public static final int divider = R.id.divider;
    public static final int dt_empty_view = R.id.dt_empty_view;
    public static final int content_view = R.id.content_view;
    public static final int title = R.id.title;
    public static final int right_action = R.id.right_action;
    public static final int root_view = R.id.root_view;
    public static final int icon_close = R.id.icon_close;
    public static final int et_request_message = R.id.et_request_message;
}
