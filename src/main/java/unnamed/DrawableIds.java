package unnamed;

/**
 * DrawableIds: drawable resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 * Each part adds the fields its files read, under its own part marker.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int one1_1_agent_os_guide_1 = R.drawable.one1_1_agent_os_guide_1;
    public static final int one1_1_agent_os_guide_3 = R.drawable.one1_1_agent_os_guide_3;
    public static final int one1_1_agent_os_guide_ab_tab = R.drawable.one1_1_agent_os_guide_ab_tab;

    public static final int file_txt = R.drawable.file_txt;
    public static final int file_zip = R.drawable.file_zip;
    public static final int file_pic = R.drawable.file_pic;
    public static final int file_video = R.drawable.file_video;
    public static final int file_audio = R.drawable.file_audio;
    public static final int file_app = R.drawable.file_app;
    public static final int file_unkonwn = R.drawable.file_unkonwn;

    public static final int ic_flash_detail_audio_doa_bg = R.drawable.ic_flash_detail_audio_doa_bg;

    // flash home
    public static final int bg_flash_fg_z1_20 = R.drawable.bg_flash_fg_z1_20;

    // detail page fragments
    public static final int bg_flash_theme_primary2_1000 = R.drawable.bg_flash_theme_primary2_1000;
    public static final int bg_flash_detail_white_bottom_sheet = R.drawable.bg_flash_detail_white_bottom_sheet;
    // audio recording
    public static final int bg_flash_audio_record_btn_disable = R.drawable.bg_flash_audio_record_btn_disable;
    // share permission
    public static final int album_pic_send_checkbox_selected = R.drawable.album_pic_send_checkbox_selected;
    public static final int icon_flash_checkbox_unselect_gray = R.drawable.icon_flash_checkbox_unselect_gray;
    public static final int bg_flash_theme_primary1_1000 = R.drawable.bg_flash_theme_primary1_1000;
    // share to chat
    public static final int bg_flash_blue1_12 = R.drawable.bg_flash_blue1_12;
}
