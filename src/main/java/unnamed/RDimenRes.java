/*
 * Mirrors dimension resource ids of the rich edit box and the rich input panel as constants read
 * from the app's R class.
 */
package unnamed;

import com.alibaba.android.rimet.R;

public final class RDimenRes {
    /**
     * The rich edit button size comes first, followed by the panel icon size and the panel's
     * default text size.
     */
    public static final int dt_rich_edit_button_size = R.dimen.dt_rich_edit_button_size;
    public static final int dt_rich_input_panel_icon_size = R.dimen.dt_rich_input_panel_icon_size;
    public static final int dt_rich_input_panel_default_text_size = R.dimen.dt_rich_input_panel_default_text_size;
    // rich input panel
    public static final int dt_rich_input_full_panel_margin_top = R.dimen.dt_rich_input_full_panel_margin_top;
    /**
     * The send button's end margin and width sit together, as do the panel icon's left and right
     * margins below.
     */
    public static final int dt_rich_edit_send_button_margin_end = R.dimen.dt_rich_edit_send_button_margin_end;
    public static final int dt_rich_edit_send_button_width = R.dimen.dt_rich_edit_send_button_width;
    public static final int dt_rich_input_panel_icon_left_margin = R.dimen.dt_rich_input_panel_icon_left_margin;
    public static final int dt_rich_input_panel_icon_right_margin = R.dimen.dt_rich_input_panel_icon_right_margin;
    // rich input panel
}
