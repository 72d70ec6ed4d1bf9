package unnamed;

import android.content.Context;

/** Notes that permissions were asked for, so a later silent refusal is known to be permanent. */
public class PermissionRequestRecorder {
    public void onRequest(Context context, String[] permissions) {
        PermissionRequester.markRequested(permissions);
    }

    public void onResult(Context context, String[] permissions) {
        LogUtils.log("Permission", "answered " + java.util.Arrays.toString(permissions));
    }
}
