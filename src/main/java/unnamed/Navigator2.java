package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

/**
 * Opens pages by URL through the app's Navigator artifact. Each part adds the members its callers use.
 */
public final class Navigator2 {
    private Navigator2() {
    }

    /** Opens the page of the URL from the activity; the extras, when given, are not used by URL pages. */
    public static void openUri(Activity activity, Uri uri, android.os.Bundle extras) {
        if (activity == null || uri == null) {
            return;
        }
        Navigator navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
        (navigator != null ? navigator : new Navigator()).from(activity).to(uri.toString());
    }

    // plugin
    /** Opens the join-by-room-code page for the code the params carry ("room_code"). */
    public static void navToJoinRoomCode(Activity activity, android.os.Bundle params, android.os.Bundle extras) {
        if (activity == null || params == null) {
            return;
        }
        ConfCreateNavigator.getInstance().navToPreJoinConfByRoomCode(activity, params.getString("room_code"));
    }
}
