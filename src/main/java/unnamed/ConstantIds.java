/*
 * Holds layout sizes and view ids as static fields for many unrelated screens. Most of the final
 * values are read from the app's resources through ResourceUtils.getAppContext() during class
 * initialisation, so touching any field first runs every lookup at once. If the app context is not
 * available yet, initialisation fails and the class stays unusable for the rest of the process.
 * The non-final ints at the top are never set here and read as zero until some caller assigns
 * them.
 */
package unnamed;

/**
 * ConstantIds: fixed sizes (pixels) read by their callers, each taken from a dimen that src/main/res defines (shared branch).
 * Each part adds the fields its files read, under its own part marker.
 */
public final class ConstantIds {
    public static int A;
    /**
     * These mutable fields are not loaded from resources. Any value they hold comes from writes
     * elsewhere, and they read 0 before that.
     */
    public static int CONTENT_SIDE_MARGIN;
    public static int TITLE_TOP_MARGIN;
    public static int TITLE_TOP_MARGIN_WIDE;
    public static int bottomBarCompactMargin;
    public static int bottomBarMargin;
    public static int bottomBarSideMargin;
    public static int compactMargin;
    public static int defaultEndMargin;
    public static int defaultMargin;
    public static int hintMargin;
    public static int lockScreenGapMargin;
    public static int marginHorizontal;
    private ConstantIds() {
    }

    /**
     * getDimension keeps the fractional pixel value, which suits a corner radius. The size fields
     * that use getDimensionPixelSize instead round to whole pixels and keep any non-zero size at
     * least one pixel.
     */
    public static final float cornerRadius = ResourceUtils.getAppContext().getResources()
            .getDimension(R.dimen.flash_round_outline_corner_radius);

    /**
     * These are R.id values, which are view ids rather than sizes, so they need no resource
     * lookup.
     */
    public static final int firstId = R.id.display_first_id;
    public static final int secondId = R.id.display_second_id;
    public static final int verticalPadding = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.group_photo_footer_vertical_padding);
    public static final int horizontalPadding = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.group_photo_footer_horizontal_padding);

    // bars of the voice-input panel's waveforms
    public static final int BAR_WIDTH = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.voice_panel_bar_width);
    public static final int BAR_GAP = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.voice_panel_bar_gap);

    // rows of the combined-message sender list
    public static final int HORIZONTAL_PADDING = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.combined_msg_horizontal_padding);
    public static final int VERTICAL_MARGIN = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.combined_msg_vertical_margin);

    // side margin of the phone-auth screen's buttons
    public static final int horizontalMargin = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.phone_auth_horizontal_margin);

    // icons of the personal center rows
    public static final int ICON_SIZE = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.personal_center_icon_size);

    // settings menu
    public static final int actionTextSize = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.tele_setting_action_text_size);
    public static final int iconTextSize = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.tele_setting_icon_text_size);

    public static final int standardMargin = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.ai_motion_avatar_standard_margin);
    public static final float cornerRadiusTop = ResourceUtils.getAppContext().getResources()
            .getDimension(R.dimen.ai_motion_avatar_corner_top);
    public static final float cornerRadiusBottom = ResourceUtils.getAppContext().getResources()
            .getDimension(R.dimen.ai_motion_avatar_corner_bottom);

    // running top float
    public static final int COVER_TOP_PADDING = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.conf_float_cover_top_padding);
    public static final int LIVE_RECORD_MARGIN = ResourceUtils.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.conf_float_live_record_margin);

    // the organization logo drawn from its name (px)
    public static final int ORG_LOGO_TEXT_SIZE = 28;
    /**
     * This field and the text size above are plain pixel literals that are not scaled to screen
     * density. As compile-time constants they are copied into callers when those are compiled, so
     * changing them requires the callers to be rebuilt.
     */
    public static final int ORG_LOGO_SIZE = 96;
}
