package unnamed;

/** Layout ids the screens inflate by name. */
public final class LayoutRes {
    public static final int activity_live_rename = R.layout.activity_live_rename;

    private LayoutRes() {
    }

    // part 09
    public static final int view_dinger_clip_timeline = R.layout.view_dinger_clip_timeline;
    // part 05: message more-menu sheet
    public static final int layout_message_more_bottom_sheet_menu = R.layout.layout_message_more_bottom_sheet_menu;
    public static final int message_more_menu_page_view_item_v2 = R.layout.message_more_menu_page_view_item_v2;
}
