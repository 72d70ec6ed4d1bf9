/*
 * Copies view ids from the app's generated R class into public static final int fields, one for
 * each name, so code can look views up through this class. Each field holds the same value as the
 * R.id field of the same name. Resource ids are assigned when resources are built and can differ
 * between builds, so use them only for lookups while the app runs and never store them.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * View ids of the base layer's screens.
 */
public final class RIdRes {
    /**
     * A lookup with one of these ids finds a view only inside a hierarchy inflated from a layout
     * that declares it. findViewById returns null anywhere else, so callers that may run before
     * inflation, or on another screen, must check for null.
     */
    public static final int log_recycler_view = R.id.log_recycler_view;
    public static final int tab_view = R.id.tab_view;
    public static final int view_pager = R.id.view_pager;
    public static final int copy_button = R.id.copy_button;
    public static final int root_view = R.id.root_view;
    public static final int voice_input_overlay = R.id.voice_input_overlay;
    public static final int voice_input_icon = R.id.voice_input_icon;
    public static final int iconfont = R.id.iconfont;
    public static final int iconfont_part = R.id.iconfont_part;
    public static final int red_dot = R.id.red_dot;
    public static final int button_image = R.id.button_image;
    public static final int lottie_loading = R.id.lottie_loading;
    public static final int ic_close_toolbar = R.id.ic_close_toolbar;
    public static final int tv_loading_text = R.id.tv_loading_text;
    public static final int ll_reply_change = R.id.ll_reply_change;
    public static final int ic_ai_reply_cancel_generate = R.id.ic_ai_reply_cancel_generate;
    public static final int btn_ai_reply_send = R.id.btn_ai_reply_send;
    public static final int btn_send = R.id.btn_send;
    public static final int voice_mix_waveform = R.id.voice_mix_waveform;
    public static final int voice_mix_loading = R.id.voice_mix_loading;
    public static final int voice_mix_network_error = R.id.voice_mix_network_error;
    public static final int voice_mix_loading_icon = R.id.voice_mix_loading_icon;
    public static final int voice_panel_text = R.id.voice_panel_text;
    public static final int voice_panel_left_waveform = R.id.voice_panel_left_waveform;
    public static final int voice_panel_right_waveform = R.id.voice_panel_right_waveform;
    // rich input edit view
    public static final int quote_view = R.id.quote_view;
    /**
     * Android lets several layouts declare the same id, and findViewById returns the first match
     * in a depth-first search. Look these up from the view that holds this group rather than from
     * a shared root.
     */
    public static final int rich_edit_text = R.id.rich_edit_text;
    public static final int btn_expand = R.id.btn_expand;
    public static final int btn_ai = R.id.btn_ai;
    // rich input default view
    public static final int btn_menu = R.id.btn_menu;
    public static final int btn_voice = R.id.btn_voice;
    public static final int btn_keyboard = R.id.btn_keyboard;
    public static final int btn_emotion = R.id.btn_emotion;
    public static final int btn_add_app = R.id.btn_add_app;
    public static final int layout_quick_parent = R.id.layout_quick_parent;
    public static final int btn_quick_praise = R.id.btn_quick_praise;
    public static final int btn_quick_celebrate = R.id.btn_quick_celebrate;
    public static final int layout_text_content = R.id.layout_text_content;
    public static final int tv_text_content = R.id.tv_text_content;
    public static final int tv_hold_to_talk = R.id.tv_hold_to_talk;
    public static final int tv_banned = R.id.tv_banned;
    // rich input panel
    public static final int rich_input_edit_view = R.id.rich_input_edit_view;
    public static final int rich_input_default_view = R.id.rich_input_default_view;
    public static final int rich_input_edit_toolbar = R.id.rich_input_edit_toolbar;
    public static final int top_view = R.id.top_view;
    public static final int extend_view = R.id.extend_view;
    public static final int edit_view = R.id.edit_view;
    public static final int btn_collapse = R.id.btn_collapse;
    public static final int bottom_sheet = R.id.bottom_sheet;
    public static final int vs_voice_mix_active = R.id.vs_voice_mix_active;
    public static final int setting_text = R.id.setting_text;
    public static final int setting_close = R.id.setting_close;
    public static final int input_footer_container = R.id.input_footer_container;
    public static final int vs_ai_reply_active = R.id.vs_ai_reply_active;
    public static final int layout_setting_bar = R.id.layout_setting_bar;
    public static final int setting_bar_container = R.id.setting_bar_container;
    public static final int layout_toolbar = R.id.layout_toolbar;
    public static final int toolbar_container = R.id.toolbar_container;
    public static final int layout_sticky = R.id.layout_sticky;
    public static final int stick_layout_gradient = R.id.stick_layout_gradient;
    public static final int layout_sub_toolbar = R.id.layout_sub_toolbar;
    public static final int sub_toolbar_container = R.id.sub_toolbar_container;
    // rich input panel
}
