package unnamed;

import com.alibaba.android.rimet.R;

public final class RDimenRes {
    public static final int dt_rich_edit_button_size = R.dimen.dt_rich_edit_button_size;
}
