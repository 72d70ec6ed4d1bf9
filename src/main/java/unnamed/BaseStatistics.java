package unnamed;

import android.content.Context;

/**
 * Base of the transfer statistics: they report through the app context.
 */
public class BaseStatistics {
    protected final Context context;

    public BaseStatistics(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
