package unnamed;

/**
 * IdRes: view ids read by their callers; each entry is defined in src/main/res (shared branch).
 * Each part adds the fields its files read, under its own part marker.
 */
public final class IdRes {
    private IdRes() {
    }
    // part 05: message more-menu sheet
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int rv_container = R.id.rv_container;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int message_more_menu_item_iv = R.id.message_more_menu_item_iv;
    public static final int message_more_menu_item_icon = R.id.message_more_menu_item_icon;
    public static final int message_more_menu_item_text = R.id.message_more_menu_item_text;
}
