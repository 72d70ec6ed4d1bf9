package unnamed;

import android.text.TextUtils;

/** A mini program in the pull-down panel. */
public class MiniPullBean {
    public final String appId;
    public final long time;

    public MiniPullBean(String appId, long time) {
        this.appId = appId;
        this.time = time;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(appId);
    }
}
