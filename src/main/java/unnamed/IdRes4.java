package unnamed;

import com.alibaba.android.rimet.R;

/** View ids (and view tag keys) of the watermark camera. */
public final class IdRes4 {
    public static final int template_id = R.id.template_id;
}
