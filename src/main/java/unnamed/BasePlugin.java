package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * A plugin that follows the home screen's lifecycle. The home attaches itself as context, then
 * forwards onCreate, mustDoAfterEnterHome (once the home is shown), onActivityResult and
 * onDestroy.
 */
public abstract class BasePlugin {
    public Activity context;

    public void attach(Activity home) {
        context = home;
    }

    public void onCreate(Bundle bundle) {
    }

    public void mustDoAfterEnterHome() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    public abstract String getTAG();
}
