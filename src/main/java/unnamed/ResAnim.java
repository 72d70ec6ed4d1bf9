package unnamed;

import com.alibaba.android.rimet.R;

/**
 * Animations of the mail screens.
 */
public final class ResAnim {
    public static final int pop = R.anim.pop;

    private ResAnim() {
    }
}
