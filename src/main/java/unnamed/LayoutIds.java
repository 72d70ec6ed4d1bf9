/*
 * Static int constants, each named exactly as the layout resource it copies, so callers can
 * inflate a layout through this class, e.g. LayoutInflater.inflate(LayoutIds.fragment_flash_home,
 * parent, false). Nothing here chooses between layouts; each caller picks its constant by name.
 * Because every field refers to its R.layout entry directly, renaming or deleting a layout file
 * stops this class from compiling until the matching line is changed too.
 */
package unnamed;

/**
 * LayoutIds: resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class LayoutIds {
    /**
     * Private and empty, so the class is never instantiated and serves only as a holder of
     * constants.
     */
    private LayoutIds() {
    }

    /**
     * Each value is the opaque id the resource build gave the layout, not a size or index;
     * resource ids can differ between builds, so they should not be stored or compared across
     * builds.
     */
    public static final int item_one_guide_page = R.layout.item_one_guide_page;

    /**
     * Blank lines and group comments only arrange the source; they have no effect on any value.
     */
    public static final int layout_flash_home_rename_input_dialog_header = R.layout.layout_flash_home_rename_input_dialog_header;
    public static final int layout_container = R.layout.layout_container;

    /**
     * A constant is usable wherever Android takes a layout id, such as setContentView,
     * LayoutInflater.inflate or a dialog's content view.
     */
    public static final int fragment_flash_face_translate_commerce = R.layout.fragment_flash_face_translate_commerce;
    public static final int view_flash_home_select_item = R.layout.view_flash_home_select_item;
    public static final int dialog_flash_detail_export_loading = R.layout.dialog_flash_detail_export_loading;
    public static final int fragment_flash_detail_note_empty = R.layout.fragment_flash_detail_note_empty;
    public static final int fragment_flash_detail_text_translating = R.layout.fragment_flash_detail_text_translating;
    public static final int view_flash_home_title = R.layout.view_flash_home_title;
    public static final int view_flash_home_title_dinger_add = R.layout.view_flash_home_title_dinger_add;
    public static final int view_flash_home_title_dinger_add_simple = R.layout.view_flash_home_title_dinger_add_simple;
    public static final int view_flash_home_title_dinger_connect = R.layout.view_flash_home_title_dinger_connect;
    public static final int view_flash_home_title_dinger_disconnect = R.layout.view_flash_home_title_dinger_disconnect;
    public static final int view_flash_dinger_device_item = R.layout.view_flash_dinger_device_item;
    public static final int pop_flash_a1_device_select_menu = R.layout.pop_flash_a1_device_select_menu;

    /**
     * These entries carry other prefixes than those around them, but lookup works the same way for
     * every entry: by name alone.
     */
    public static final int doc_webview_popup_activity = R.layout.doc_webview_popup_activity;
    public static final int oa_fragment_attendance_list = R.layout.oa_fragment_attendance_list;
    public static final int oa_fragment_footer_loading_view = R.layout.oa_fragment_footer_loading_view;

    public static final int view_flash_detail_audio_doa = R.layout.view_flash_detail_audio_doa;

    /**
     * An unsuffixed name and its _v2 form refer to two separate layout files, and findViewById
     * finds only views declared in the one actually inflated.
     */
    public static final int view_flash_detail_audio_widget = R.layout.view_flash_detail_audio_widget;
    public static final int layout_flash_share_item = R.layout.layout_flash_share_item;
    public static final int layout_flash_share_item_v2 = R.layout.layout_flash_share_item_v2;

    public static final int view_flash_detail_video_widget = R.layout.view_flash_detail_video_widget;
    // detail page
    public static final int fragment_flash_detail_v3 = R.layout.fragment_flash_detail_v3;
    /**
     * The _v3 entry above and this _v4 entry are both kept; each stays valid only while its own
     * layout file exists.
     */
    public static final int fragment_flash_detail_v4 = R.layout.fragment_flash_detail_v4;
    public static final int view_flash_detail_fragment_tab = R.layout.view_flash_detail_fragment_tab;

    // flash home
    public static final int fragment_flash_action_import = R.layout.fragment_flash_action_import;
    public static final int fragment_flash_action_import_v2 = R.layout.fragment_flash_action_import_v2;
    public static final int fragment_flash_data_list = R.layout.fragment_flash_data_list;
    public static final int fragment_flash_home = R.layout.fragment_flash_home;
    /**
     * Names ending in a suffix such as _v2, _0626, _1120 or _1211 are separate layouts from the
     * unsuffixed fragment_flash_home; switching a screen between them is a choice made by its
     * caller.
     */
    public static final int fragment_flash_home_1211 = R.layout.fragment_flash_home_1211;
    public static final int fragment_flash_home_guide_v3 = R.layout.fragment_flash_home_guide_v3;
    public static final int fragment_flash_home_independent_title = R.layout.fragment_flash_home_independent_title;
    public static final int fragment_flash_home_more = R.layout.fragment_flash_home_more;
    public static final int fragment_flash_home_select = R.layout.fragment_flash_home_select;
    public static final int fragment_flash_home_title = R.layout.fragment_flash_home_title;
    public static final int fragment_flash_home_title_0626 = R.layout.fragment_flash_home_title_0626;
    public static final int fragment_flash_home_title_1120 = R.layout.fragment_flash_home_title_1120;
    public static final int fragment_flash_home_title_1211 = R.layout.fragment_flash_home_title_1211;
    public static final int fragment_flash_home_v2 = R.layout.fragment_flash_home_v2;
    public static final int fragment_flash_minutes_home_container = R.layout.fragment_flash_minutes_home_container;

    // detail page fragments
    public static final int fragment_flash_detail_export_audio = R.layout.fragment_flash_detail_export_audio;
    public static final int fragment_flash_detail_export_success = R.layout.fragment_flash_detail_export_success;
    public static final int fragment_flash_detail_audio_0807 = R.layout.fragment_flash_detail_audio_0807;
    public static final int fragment_flash_detail_ext_info = R.layout.fragment_flash_detail_ext_info;
    public static final int fragment_flash_detail_full_video = R.layout.fragment_flash_detail_full_video;
    public static final int fragment_flash_detail_h5 = R.layout.fragment_flash_detail_h5;
    public static final int fragment_flash_detail_info = R.layout.fragment_flash_detail_info;
    public static final int fragment_flash_detail_refresh = R.layout.fragment_flash_detail_refresh;
    public static final int fragment_flash_detail_title_v3 = R.layout.fragment_flash_detail_title_v3;
    public static final int fragment_flash_detail_video = R.layout.fragment_flash_detail_video;
    public static final int fragment_flash_detail_text = R.layout.fragment_flash_detail_text;
    public static final int fragment_flash_detail_text_empty = R.layout.fragment_flash_detail_text_empty;

    // member list
    public static final int layout_mozi_member_list_item_v6 = R.layout.layout_mozi_member_list_item_v6;

    // settings menu
    public static final int lyt_tele_conf_setting_group_item = R.layout.lyt_tele_conf_setting_group_item;
    /**
     * Settings rows are inflated from these ids like any other layout, with no extra handling in
     * this class.
     */
    public static final int layout_tele_setting_with_tips_view = R.layout.layout_tele_setting_with_tips_view;
    // audio recording
    public static final int fragment_flash_audio_record = R.layout.fragment_flash_audio_record;
    /**
     * Each _v2, _v3 or _v4 recording layout is a distinct resource; removing an older one also
     * means deleting its line here.
     */
    public static final int fragment_flash_audio_record_v2 = R.layout.fragment_flash_audio_record_v2;
    public static final int fragment_flash_record_audio_control_v2 = R.layout.fragment_flash_record_audio_control_v2;
    public static final int fragment_flash_record_audio_control_v3 = R.layout.fragment_flash_record_audio_control_v3;
    public static final int fragment_flash_record_audio_title = R.layout.fragment_flash_record_audio_title;
    public static final int fragment_flash_record_audio_title_v2 = R.layout.fragment_flash_record_audio_title_v2;
    public static final int fragment_flash_record_audio_title_v3 = R.layout.fragment_flash_record_audio_title_v3;
    public static final int fragment_flash_record_audio_title_v4 = R.layout.fragment_flash_record_audio_title_v4;
    // share permission
    public static final int fragment_flash_share_permission = R.layout.fragment_flash_share_permission;
    // share panel
    public static final int fragment_flash_minutes_share = R.layout.fragment_flash_minutes_share;
    /**
     * fragment_flash_minutes_share and its _v2 form are separate layouts, each with its own
     * constant.
     */
    public static final int fragment_flash_minutes_share_v2 = R.layout.fragment_flash_minutes_share_v2;
    public static final int flash_share_more_fragment = R.layout.flash_share_more_fragment;
    /**
     * This entry sits under the share panel group, but like every entry it is reached by its name
     * alone.
     */
    public static final int fragment_flash_detail_export_v2 = R.layout.fragment_flash_detail_export_v2;
}
