package unnamed;

import com.alibaba.android.mozisdk.ConfEngine;

/**
 * Answers whether the user is in a conference: the conference engine has a current session.
 */
public final class ConfStatusHolder {
    private static final ConfStatusHolder INSTANCE = new ConfStatusHolder();

    public static ConfStatusHolder getInstance() {
        return INSTANCE;
    }

    public static ConfState getState() {
        return new ConfState(INSTANCE.isInConf());
    }

    public boolean isInConf() {
        return ConfEngine.getInstance().getCurrentSession() != null;
    }
}
