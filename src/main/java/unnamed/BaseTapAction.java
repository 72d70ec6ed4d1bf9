package unnamed;

import android.content.Context;

/**
 * What a tap on a link-like span of a rendered page does.
 */
public abstract class BaseTapAction {
    public final Context context;
    public final String url;

    public BaseTapAction(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public abstract void onTap();
}
