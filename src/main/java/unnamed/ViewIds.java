/*
 * Gathers view ids of this package's R.id as int fields under the same names, grouped by screen,
 * to be passed to findViewById or compared with View.getId. Only the static fields are used: the
 * constructor is private and there are no methods. An id belongs to a name, not a layout, so a
 * generic name such as container or title has one value in every layout that declares it, and a
 * lookup only finds the view under a root whose layout holds that name.
 */
package unnamed;

/**
 * ViewIds: resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class ViewIds {
    private ViewIds() {
    }

    /**
     * Every value here comes from aapt, which never assigns View.NO_ID (-1), so a view with no id
     * never matches any of these fields.
     */
    public static final int iv_guide_image = R.id.iv_guide_image;

    /**
     * doalog_input_clear must keep the resource's exact spelling on the right; renaming the field
     * is free, but renaming R.id.doalog_input_clear means renaming the id in its layout too.
     */
    public static final int doalog_input_clear = R.id.doalog_input_clear;
    /**
     * container and fragment_container are two names and two values; looking up one when the
     * layout declares the other returns null, not the neighbouring view.
     */
    public static final int container = R.id.container;
    /**
     * When one activity's tree holds two views with this id, ViewFinder.findView returns just one
     * of them, so nested pages should search from their own root.
     */
    public static final int fragment_container = R.id.fragment_container;
    public static final int safe_mode_item = R.id.safe_mode_item;
    public static final int uidic_forms_item_toggle = R.id.uidic_forms_item_toggle;
    public static final int edt_name = R.id.edt_name;

    /**
     * view_commerce differs from commerce_tips_view in the audio recording group; only the exact
     * name matches.
     */
    public static final int view_commerce = R.id.view_commerce;
    public static final int tv_select = R.id.tv_select;
    public static final int tv_close = R.id.tv_close;
    public static final int layout_add = R.id.layout_add;
    public static final int tv_add_icon = R.id.tv_add_icon;
    /**
     * tv_device_name and tv_name at the end of this group are separate ids; a row declaring only
     * tv_name is not found by tv_device_name.
     */
    public static final int tv_device_name = R.id.tv_device_name;
    public static final int battery_view = R.id.battery_view;
    public static final int iv_device_icon = R.id.iv_device_icon;
    public static final int layout_info_area = R.id.layout_info_area;
    public static final int tv_check = R.id.tv_check;
    public static final int connect_state_view = R.id.connect_state_view;
    public static final int tv_battery_percent = R.id.tv_battery_percent;
    public static final int tv_action_detail = R.id.tv_action_detail;
    public static final int layout_add_device = R.id.layout_add_device;
    public static final int rv_device_list = R.id.rv_device_list;
    /**
     * iv_empty_icon, tv_empty_tip and tv_empty_desc are not tv_empty of the next group; each must
     * be looked up by its own field.
     */
    public static final int iv_empty_icon = R.id.iv_empty_icon;
    public static final int tv_empty_tip = R.id.tv_empty_tip;
    public static final int tv_empty_desc = R.id.tv_empty_desc;
    /**
     * view_search_container, view_search and view_search_anchor are three ids; a lookup with one
     * never returns a view declared with another.
     */
    public static final int view_search_container = R.id.view_search_container;
    public static final int view_search = R.id.view_search;
    public static final int view_search_anchor = R.id.view_search_anchor;
    public static final int img_icon = R.id.img_icon;
    public static final int tv_name = R.id.tv_name;

    public static final int ui_common_base_doc_activity_root = R.id.ui_common_base_doc_activity_root;
    public static final int doc_webview = R.id.doc_webview;
    /**
     * progress and progress_bar are two values, not aliases; code that finds one cannot reach a
     * view declared with the other.
     */
    public static final int progress = R.id.progress;
    public static final int progress_bar = R.id.progress_bar;
    public static final int tv_empty = R.id.tv_empty;
    /**
     * list_view, recycler_view and view_recycler elsewhere in this class are three distinct ids.
     */
    public static final int list_view = R.id.list_view;
    public static final int rl_progress = R.id.rl_progress;

    /**
     * The doa names here and in the group below (stub_audio_doa, tv_doa_tag, ll_doa_switch) share
     * a prefix only; each maps to its own value.
     */
    public static final int v_doa_wave = R.id.v_doa_wave;
    public static final int fl_speaker_container = R.id.fl_speaker_container;
    public static final int tv_speaker_number_tip = R.id.tv_speaker_number_tip;

    /**
     * tv_current_time and tv_total_time are separate ids, as are tv_time and tv_create_time
     * further down.
     */
    public static final int tv_current_time = R.id.tv_current_time;
    public static final int tv_total_time = R.id.tv_total_time;
    public static final int cb_play = R.id.cb_play;
    public static final int v_progress_bar = R.id.v_progress_bar;
    public static final int tv_advanced_set = R.id.tv_advanced_set;
    public static final int tv_fast_rewind = R.id.tv_fast_rewind;
    public static final int tv_fast_forward = R.id.tv_fast_forward;
    public static final int tv_play_rate = R.id.tv_play_rate;
    public static final int tv_preparing = R.id.tv_preparing;
    public static final int stub_audio_doa = R.id.stub_audio_doa;
    public static final int stub_audio_doa_switch = R.id.stub_audio_doa_switch;
    public static final int v_player_top_placeholder = R.id.v_player_top_placeholder;
    public static final int tv_doa_switch_arrow = R.id.tv_doa_switch_arrow;
    public static final int tv_doa_tag = R.id.tv_doa_tag;
    public static final int ll_doa_switch = R.id.ll_doa_switch;
    /**
     * conf_share_item_text, conf_share_item_icon_image and conf_share_item_icon_font are three
     * ids; a layout may declare any subset, and findViewById returns null for the ones it lacks.
     */
    public static final int conf_share_item_text = R.id.conf_share_item_text;
    public static final int conf_share_item_icon_image = R.id.conf_share_item_icon_image;
    public static final int conf_share_item_icon_font = R.id.conf_share_item_icon_font;

    /**
     * guideline_top, guideline_left and guideline_right are looked up like any other view id; a
     * name missing from the inflated layout gives null.
     */
    public static final int guideline_top = R.id.guideline_top;
    public static final int guideline_left = R.id.guideline_left;
    public static final int guideline_right = R.id.guideline_right;
    public static final int view_video_mask = R.id.view_video_mask;
    /**
     * fl_video_container differs from fl_full_video_container in the detail page group, so each
     * has to be found by its own field.
     */
    public static final int fl_video_container = R.id.fl_video_container;
    public static final int tv_subtitle = R.id.tv_subtitle;
    public static final int iv_video_cover = R.id.iv_video_cover;
    public static final int layout_bottom_tools = R.id.layout_bottom_tools;
    public static final int layout_bottom_tools_top = R.id.layout_bottom_tools_top;
    public static final int tv_fullscreen = R.id.tv_fullscreen;
    /**
     * view_loading is not loading_view of the detail page fragments group; the two names give two
     * values.
     */
    public static final int view_loading = R.id.view_loading;
    // detail page
    public static final int iv_skeleton = R.id.iv_skeleton;
    /**
     * content_layout and content_container in this group are separate ids, as is error_container
     * from every other container name here.
     */
    public static final int error_container = R.id.error_container;
    public static final int title_container = R.id.title_container;
    public static final int content_layout = R.id.content_layout;
    public static final int app_bar = R.id.app_bar;
    public static final int info_container = R.id.info_container;
    public static final int media_container = R.id.media_container;
    public static final int horizontal_scroll_view = R.id.horizontal_scroll_view;
    public static final int tab_container = R.id.tab_container;
    public static final int search_container = R.id.search_container;
    public static final int edit_container = R.id.edit_container;
    public static final int ll_scroller = R.id.ll_scroller;
    public static final int lottie_view = R.id.lottie_view;
    public static final int ai_ask_bottom_view = R.id.ai_ask_bottom_view;
    public static final int ai_ask_bottom_background = R.id.ai_ask_bottom_background;
    public static final int fl_full_video_container = R.id.fl_full_video_container;
    public static final int content_container = R.id.content_container;
    public static final int tv_scroller = R.id.tv_scroller;
    public static final int tab_title = R.id.tab_title;
    public static final int tab_indicator = R.id.tab_indicator;

    // flash home
    public static final int conf_setting_container = R.id.conf_setting_container;
    /**
     * full_container is not container or fragment_container from the top of the class; only the
     * exact name matches.
     */
    public static final int full_container = R.id.full_container;
    public static final int iv_my_rights = R.id.iv_my_rights;
    public static final int iv_record = R.id.iv_record;
    public static final int layout_face_translate = R.id.layout_face_translate;
    public static final int layout_import_file = R.id.layout_import_file;
    public static final int layout_import_other_app = R.id.layout_import_other_app;
    public static final int layout_import_replay = R.id.layout_import_replay;
    public static final int layout_import_video = R.id.layout_import_video;
    public static final int layout_record = R.id.layout_record;
    public static final int layout_video_capture = R.id.layout_video_capture;
    /**
     * recycler_view, rv_belong and rv_source are three separate ids, each found on its own.
     */
    public static final int recycler_view = R.id.recycler_view;
    public static final int rv_belong = R.id.rv_belong;
    public static final int rv_source = R.id.rv_source;
    public static final int swipe_refresh_layout = R.id.swipe_refresh_layout;
    /**
     * Same R.id.tv_back as ViewIdRes.tv_back, so both fields are equal and either finds the same
     * view.
     */
    public static final int tv_back = R.id.tv_back;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_guide_title = R.id.tv_guide_title;
    public static final int tv_import = R.id.tv_import;
    public static final int tv_more = R.id.tv_more;
    public static final int tv_more_arrow = R.id.tv_more_arrow;
    public static final int tv_org = R.id.tv_org;
    public static final int tv_record = R.id.tv_record;
    public static final int tv_reset = R.id.tv_reset;
    /**
     * Equal to ViewIdRes.tv_title for the same reason: both read R.id.tv_title of this package.
     */
    public static final int tv_title = R.id.tv_title;
    public static final int v_dinger_device = R.id.v_dinger_device;
    public static final int view_ai_ask = R.id.view_ai_ask;
    public static final int view_more = R.id.view_more;
    public static final int view_upload = R.id.view_upload;

    // detail page fragments
    public static final int layout_mp3 = R.id.layout_mp3;
    /**
     * tv_mp3_size and tv_mp3_check have wav counterparts below; the four names give four ids, so
     * each view is reached through its own field.
     */
    public static final int tv_mp3_size = R.id.tv_mp3_size;
    public static final int tv_mp3_check = R.id.tv_mp3_check;
    public static final int view_line = R.id.view_line;
    public static final int layout_wav = R.id.layout_wav;
    public static final int tv_wav_size = R.id.tv_wav_size;
    public static final int tv_wav_check = R.id.tv_wav_check;
    public static final int layout_btn = R.id.layout_btn;
    /**
     * loading_view and view_loading earlier are two ids; a layout declaring one is not found by
     * the other.
     */
    public static final int loading_view = R.id.loading_view;
    public static final int tv_export = R.id.tv_export;
    public static final int tv_goto_doc = R.id.tv_goto_doc;
    public static final int v_audio_widget = R.id.v_audio_widget;
    public static final int v_res_not_exist = R.id.v_res_not_exist;
    /**
     * tv_creator and tv_creator_name are separate ids, as are tv_time, tv_create_time and
     * tv_duration.
     */
    public static final int tv_creator = R.id.tv_creator;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_size = R.id.tv_size;
    public static final int h5_container = R.id.h5_container;
    public static final int tv_creator_name = R.id.tv_creator_name;
    public static final int tv_create_time = R.id.tv_create_time;
    public static final int tv_duration = R.id.tv_duration;
    public static final int tv_refresh = R.id.tv_refresh;
    public static final int tv_ai_ask = R.id.tv_ai_ask;
    public static final int tv_search = R.id.tv_search;
    public static final int tv_share = R.id.tv_share;
    public static final int v_video_widget = R.id.v_video_widget;
    public static final int view_recycler = R.id.view_recycler;

    // member list
    public static final int conf_manage_invite = R.id.conf_manage_invite;
    /**
     * conf_manage_phono_call must keep the resource's exact spelling; changing only the right-hand
     * side fails to compile unless the layout id is renamed too.
     */
    public static final int conf_manage_phono_call = R.id.conf_manage_phono_call;
    public static final int conf_member_list_item_action_call_me = R.id.conf_member_list_item_action_call_me;
    public static final int conf_member_list_item_action_call_me_icon = R.id.conf_member_list_item_action_call_me_icon;
    public static final int conf_member_list_item_action_call_me_icon_corner = R.id.conf_member_list_item_action_call_me_icon_corner;
    public static final int conf_member_list_item_action_mute = R.id.conf_member_list_item_action_mute;
    /**
     * When row ids like these are read through ViewHolderUtils.get, the row's tag must be free for
     * its SparseArray cache; an id the row lacks is searched again on every call, since the stored
     * null reads back as a miss.
     */
    public static final int conf_member_list_item_avatar = R.id.conf_member_list_item_avatar;
    public static final int conf_member_list_item_camera = R.id.conf_member_list_item_camera;
    public static final int conf_member_list_item_device_type = R.id.conf_member_list_item_device_type;
    public static final int conf_member_list_item_name = R.id.conf_member_list_item_name;
    public static final int conf_member_list_item_rejected_msg = R.id.conf_member_list_item_rejected_msg;
    public static final int conf_member_list_item_tags = R.id.conf_member_list_item_tags;
    public static final int iv_chat_state = R.id.iv_chat_state;
    /**
     * lyt_conf_member_list_item_view is separate from all conf_member_list_item_* ids; lyt_ is
     * part of its name.
     */
    public static final int lyt_conf_member_list_item_view = R.id.lyt_conf_member_list_item_view;

    // settings menu
    public static final int conf_manage_item_ai_allow_asr = R.id.conf_manage_item_ai_allow_asr;
    /**
     * A switch on these conf_manage_item_* fields compiles only when R.id's fields are
     * compile-time constants; otherwise View.getId comparisons need if/else.
     */
    public static final int conf_manage_item_ai_allow_view_asr = R.id.conf_manage_item_ai_allow_view_asr;
    public static final int conf_manage_item_ai_auto_asr = R.id.conf_manage_item_ai_auto_asr;
    public static final int conf_manage_item_apply_speak_dialog = R.id.conf_manage_item_apply_speak_dialog;
    public static final int conf_manage_item_audio_mode = R.id.conf_manage_item_audio_mode;
    public static final int conf_manage_item_auto_hide_conf_control = R.id.conf_manage_item_auto_hide_conf_control;
    public static final int conf_manage_item_call_me = R.id.conf_manage_item_call_me;
    public static final int conf_manage_item_cam_mirror = R.id.conf_manage_item_cam_mirror;
    public static final int conf_manage_item_cloud_record = R.id.conf_manage_item_cloud_record;
    public static final int conf_manage_item_collect_info = R.id.conf_manage_item_collect_info;
    public static final int conf_manage_item_music_mode = R.id.conf_manage_item_music_mode;
    public static final int conf_manage_item_mute_when_join = R.id.conf_manage_item_mute_when_join;
    public static final int conf_manage_item_my_voice = R.id.conf_manage_item_my_voice;
    public static final int conf_manage_item_noise_suppression = R.id.conf_manage_item_noise_suppression;
    public static final int conf_manage_item_privilege_description = R.id.conf_manage_item_privilege_description;
    public static final int conf_manage_item_report = R.id.conf_manage_item_report;
    public static final int conf_manage_item_show_chat = R.id.conf_manage_item_show_chat;
    public static final int conf_manage_item_speaker_first = R.id.conf_manage_item_speaker_first;
    public static final int conf_manage_item_theme = R.id.conf_manage_item_theme;
    public static final int conf_manage_item_video_auto_focus = R.id.conf_manage_item_video_auto_focus;
    public static final int conf_manage_item_video_stabilization = R.id.conf_manage_item_video_stabilization;
    public static final int conf_manage_item_voice_print = R.id.conf_manage_item_voice_print;
    /**
     * conf_setting_group_list, conf_setting_group_mask and conf_setting_group_title share a prefix
     * with conf_setting_container of flash home, but each is its own id.
     */
    public static final int conf_setting_group_list = R.id.conf_setting_group_list;
    public static final int conf_setting_group_mask = R.id.conf_setting_group_mask;
    public static final int conf_setting_group_title = R.id.conf_setting_group_title;
    public static final int extra_info = R.id.extra_info;
    // audio recording
    public static final int control_container = R.id.control_container;
    /**
     * commerce_tips_view is not view_commerce near the top of the class; they are two ids.
     */
    public static final int content_viewpager = R.id.content_viewpager;
    public static final int commerce_tips_view = R.id.commerce_tips_view;
    public static final int face_translate_container = R.id.face_translate_container;
    public static final int guide_container = R.id.guide_container;
    public static final int tv_mark = R.id.tv_mark;
    public static final int tv_camera = R.id.tv_camera;
    public static final int ui_common_base_ui_activity_status_bar_placeholder = R.id.ui_common_base_ui_activity_status_bar_placeholder;
    public static final int tv_language = R.id.tv_language;
    public static final int tv_arrow = R.id.tv_arrow;
    public static final int tv_complete = R.id.tv_complete;
    public static final int audio_wave_view = R.id.audio_wave_view;
    public static final int tv_record_timer = R.id.tv_record_timer;
    public static final int tv_record_tip = R.id.tv_record_tip;
    public static final int ll_language = R.id.ll_language;
    public static final int bottom_controls_container_right = R.id.bottom_controls_container_right;
    public static final int bottom_controls_container_left = R.id.bottom_controls_container_left;
    public static final int tv_left = R.id.tv_left;
    public static final int tv_speaker_language = R.id.tv_speaker_language;
    public static final int tv_translate_language = R.id.tv_translate_language;
    public static final int tv_to_arrow = R.id.tv_to_arrow;
    /**
     * face_translate_setting_container differs from face_translate_container and
     * layout_face_translate; each needs its own lookup.
     */
    public static final int face_translate_setting_container = R.id.face_translate_setting_container;
    public static final int tv_reverse_icon = R.id.tv_reverse_icon;
    public static final int tv_volume_icon = R.id.tv_volume_icon;
    public static final int tv_timbre_icon = R.id.tv_timbre_icon;
    public static final int tv_translate_exit = R.id.tv_translate_exit;
    // share panel
    public static final int title = R.id.title;
    /**
     * title, the first id of this group, is a name many layouts can declare; ViewFinder.findView
     * on an activity returns just one such view, so search from the panel's own root.
     */
    public static final int divider_line = R.id.divider_line;
    public static final int permission_hint = R.id.permission_hint;
    public static final int permission_layout = R.id.permission_layout;
    public static final int permission_hint_arrow = R.id.permission_hint_arrow;
    public static final int bt_close = R.id.bt_close;
    public static final int more_share_container = R.id.more_share_container;
    public static final int more_share_title = R.id.more_share_title;
    /**
     * tv_export_title is not tv_export of the detail page fragments; both names give their own
     * values.
     */
    public static final int tv_export_title = R.id.tv_export_title;
}
