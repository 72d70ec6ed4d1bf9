package unnamed;

import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;

/**
 * Makes the session list fragments.
 */
public final class SessionFragmentFactory {
    private SessionFragmentFactory() {
    }

    /** A session list; a secondary one lists the conversations shown under an entrance. */
    public static SessionFragment create(boolean secondaryList) {
        SessionFragment fragment = new SessionFragment();
        fragment.secondaryList = secondaryList;
        return fragment;
    }
}
