/*
 * Exposes the transcribe rotation animation's resource id as a constant of this class.
 */
package unnamed;

import com.alibaba.android.rimet.R;

public final class RAnimRes {
    public static final int transcribe_rotate = R.anim.transcribe_rotate;
}
