package unnamed;

import com.alibaba.android.rimet.R;

/** An action-sheet row for a destructive action: red text and glyph. */
public class DangerActionStyle extends BaseItemStyle {

    @Override
    public int getContentTextColorRes() {
        return R.color.ui_common_red1_color;
    }

    @Override
    public int getIconFontColorRes() {
        return R.color.ui_common_red1_color;
    }
}
