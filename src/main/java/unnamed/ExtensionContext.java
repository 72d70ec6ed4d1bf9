package unnamed;

import android.app.Activity;

/** What an extension widget of a live page needs: the page and the live it shows. */
public class ExtensionContext {
    public final Activity activity;
    public final String liveUuid;

    public ExtensionContext(Activity activity, String liveUuid) {
        this.activity = activity;
        this.liveUuid = liveUuid;
    }
}
