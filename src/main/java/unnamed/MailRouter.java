package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

/**
 * Opens the mail module's pages by their URLs.
 */
public final class MailRouter {

    private MailRouter() {
    }

    /** The page of the user's mail content subscriptions. */
    public static void openMySubscribe(Activity activity, Bundle extras) {
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to("https://qr.app.example/mail/my_subscribe.html");
    }
}
