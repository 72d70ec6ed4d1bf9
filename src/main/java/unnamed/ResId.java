/*
 * Gathers view ids from R in one constant class, so views can be looked up through it instead of
 * through R directly. Each field is just the int of the R field it copies, assigned once when the
 * class initializes. The block before the friend list marker and the block after it are kept
 * apart, so a new id belongs in the group of the screen that uses it.
 */
package unnamed;

/**
 * ResId: view resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class ResId {
    /**
     * Private constructor: the class only carries static ids and is never instantiated.
     */
    private ResId() {
    }

    /**
     * Field names equal the resource names, so ResId.x and R.id.x give the same id; renaming a
     * resource means changing the right-hand side here and, if wanted, the field too.
     */
    public static final int email = R.id.email;
    public static final int default_sender_layout = R.id.default_sender_layout;
    public static final int dingtalk_id_setting_item = R.id.dingtalk_id_setting_item;
    public static final int dingtalk_id_setting = R.id.dingtalk_id_setting;
    public static final int et_dingtalk_account = R.id.et_dingtalk_account;
    public static final int tv_done_result = R.id.tv_done_result;
    public static final int reset_data_layout = R.id.reset_data_layout;
    public static final int reset_btn = R.id.reset_btn;
    public static final int shield_or_unshield_btn = R.id.shield_or_unshield_btn;
    /**
     * The ids come in matching pairs: timing_send_cell with timing_send_toggle,
     * separated_send_cell with separated_send_toggle, and emergency with emergency_toggle; keep a
     * new pair's two ids together.
     */
    public static final int timing_send_cell = R.id.timing_send_cell;
    public static final int separated_send_cell = R.id.separated_send_cell;
    public static final int emergency = R.id.emergency;
    public static final int timing_send_toggle = R.id.timing_send_toggle;
    public static final int separated_send_toggle = R.id.separated_send_toggle;
    public static final int emergency_toggle = R.id.emergency_toggle;
    public static final int timing_setting_layout = R.id.timing_setting_layout;
    public static final int timing_setting_value = R.id.timing_setting_value;
    public static final int divider1 = R.id.divider1;
    public static final int option_title = R.id.option_title;
    public static final int option_desc = R.id.option_desc;
    public static final int cmail_container = R.id.cmail_container;
    public static final int add_expression_field = R.id.add_expression_field;
    public static final int list_view = R.id.list_view;
    public static final int mail_sign_edit = R.id.mail_sign_edit;
    public static final int sign_disclaimer_toggle = R.id.sign_disclaimer_toggle;
    public static final int tv_mail_sign_disclaimer_content = R.id.tv_mail_sign_disclaimer_content;
    public static final int sign_motto_list = R.id.sign_motto_list;
    public static final int list_empty_view = R.id.list_empty_view;
    public static final int title = R.id.title;
    public static final int is_select = R.id.is_select;
    /**
     * select_no_limit and select_limit go with the no_limit_container and limit_container entries
     * below, and limit_num with the limited choice.
     */
    public static final int select_no_limit = R.id.select_no_limit;
    public static final int select_limit = R.id.select_limit;
    public static final int no_limit_container = R.id.no_limit_container;
    public static final int limit_num = R.id.limit_num;
    public static final int limit_container = R.id.limit_container;
    public static final int item_list = R.id.item_list;
    public static final int content_icon = R.id.content_icon;
    public static final int content_title = R.id.content_title;
    public static final int content_desc = R.id.content_desc;
    public static final int subscribe_button = R.id.subscribe_button;
    // friend list
    public static final int fl_new_friend_icon = R.id.fl_new_friend_icon;
    /**
     * Each entry in the list has an icon id and a row id (fl_new_friend_icon with fl_new_friend,
     * fl_my_group_icon with fl_my_group, and so on); a new row needs both.
     */
    public static final int friend_recommend_icon = R.id.friend_recommend_icon;
    public static final int fl_my_group_icon = R.id.fl_my_group_icon;
    public static final int fl_phone_contact_icon_img = R.id.fl_phone_contact_icon_img;
    public static final int create_join_icon = R.id.create_join_icon;
    public static final int fl_new_friend = R.id.fl_new_friend;
    public static final int new_request_adsview = R.id.new_request_adsview;
    public static final int rl_friend_request = R.id.rl_friend_request;
    public static final int fl_my_group = R.id.fl_my_group;
    public static final int fl_phone_contact = R.id.fl_phone_contact;
    public static final int fl_phone_contact_icon = R.id.fl_phone_contact_icon;
    public static final int fl_create_join = R.id.fl_create_join;
    /**
     * The loading, empty-state, progress and letter index ids follow; a view id only resolves
     * inside a layout that declares it.
     */
    public static final int rl_progress = R.id.rl_progress;
    public static final int tv_empty = R.id.tv_empty;
    public static final int dt_empty_view = R.id.dt_empty_view;
    public static final int empty_view_image = R.id.empty_view_image;
    public static final int progress_bar = R.id.progress_bar;
    public static final int letter_list = R.id.letter_list;
    public static final int tv_overlay = R.id.tv_overlay;
}
