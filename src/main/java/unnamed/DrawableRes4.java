/*
 * Holds drawable resource ids for several screens, each equal to the R.drawable field of the same
 * name, so callers read them through this class. The constructor is private and nothing else lives
 * here.
 */
package unnamed;

/**
 * Drawables of the contact/login screens.
 */
public final class DrawableRes4 {
    private DrawableRes4() {
    }

    public static final int not_invitation_icon = R.drawable.not_invitation_icon;
    /**
     * This id has its own resource, distinct from not_invitation_icon above.
     */
    public static final int not_invitation_icon_en = R.drawable.not_invitation_icon_en;
    public static final int emoji_select_empty = R.drawable.emoji_select_empty;
    public static final int icon_blacklist_empty = R.drawable.icon_blacklist_empty;
    public static final int icon_concern_list_empty = R.drawable.icon_concern_list_empty;
    public static final int bg_corner_blue_btn_18 = R.drawable.bg_corner_blue_btn_18;
    /**
     * Four login icons follow, one per third-party sign-in service named in the id.
     */
    public static final int icon_login_third_party_line = R.drawable.icon_login_third_party_line;
    public static final int icon_login_third_party_google = R.drawable.icon_login_third_party_google;
    public static final int icon_login_third_party_tiktok = R.drawable.icon_login_third_party_tiktok;
    public static final int icon_login_third_party_facebook = R.drawable.icon_login_third_party_facebook;
    /**
     * Add and delete icons, then enable and disable icons, come as pairs.
     */
    public static final int icon_green_add = R.drawable.icon_green_add;
    public static final int icon_red_delete = R.drawable.icon_red_delete;
    public static final int icon_app_enable = R.drawable.icon_app_enable;
    public static final int icon_app_disable = R.drawable.icon_app_disable;
    public static final int icon_report_loss_arrow = R.drawable.icon_report_loss_arrow;
    /**
     * The selected and unselected states of the same line have separate drawables.
     */
    public static final int line_score_selected_blue = R.drawable.line_score_selected_blue;
    public static final int line_score_unselected_blue = R.drawable.line_score_unselected_blue;

    /**
     * From here the ids belong to the motion avatar steps: a generate button, a step section, chip
     * backgrounds in normal and selected state, and four action or brand icons.
     */
    public static final int bg_ai_generate_btn = R.drawable.bg_ai_generate_btn;
    public static final int bg_ai_motion_avatar_step_section_v2 = R.drawable.bg_ai_motion_avatar_step_section_v2;
    public static final int bg_style_chip_normal = R.drawable.bg_style_chip_normal;
    public static final int bg_style_chip_slected = R.drawable.bg_style_chip_slected;
    public static final int dt_ai_motion_avatar_action_generation_icon = R.drawable.dt_ai_motion_avatar_action_generation_icon;
    public static final int dt_ai_motion_avatar_action_select_icon = R.drawable.dt_ai_motion_avatar_action_select_icon;
    public static final int dt_ai_motion_avatar_action_text_gen_icon = R.drawable.dt_ai_motion_avatar_action_text_gen_icon;
    public static final int dt_ai_motion_avatar_brand_logo_v3 = R.drawable.dt_ai_motion_avatar_brand_logo_v3;
    // working status detail
    public static final int shape_divider = R.drawable.shape_divider;
    // organization profile
    public static final int bg_corner_20_fg_all = R.drawable.bg_corner_20_fg_all;
}
