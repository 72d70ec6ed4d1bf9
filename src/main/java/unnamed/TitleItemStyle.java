package unnamed;

import com.alibaba.android.rimet.R;

/** The title row of an action sheet: secondary text colour. */
public class TitleItemStyle extends BaseItemStyle {

    @Override
    public int getContentTextColorRes() {
        return R.color.ui_common_level2_base_color;
    }
}
