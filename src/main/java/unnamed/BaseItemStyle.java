package unnamed;

import com.alibaba.android.rimet.R;

/**
 * How an action-sheet row looks: the colours of its text and icon-font glyph.
 */
public class BaseItemStyle {

    public int getContentTextColorRes() {
        return R.color.ui_common_level1_base_color;
    }

    public int getIconFontColorRes() {
        return R.color.ui_common_level1_base_color;
    }
}
