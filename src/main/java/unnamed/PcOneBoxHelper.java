package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The header box of a chat page shown in the PC layout: it keeps the box of its page.
 */
public class PcOneBoxHelper {
    private final Activity activity;
    private final View oneBoxView;

    public PcOneBoxHelper(Activity activity, View oneBoxView) {
        this.activity = activity;
        this.oneBoxView = oneBoxView;
    }
}
