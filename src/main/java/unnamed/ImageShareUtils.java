package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Shares a picture into a chat of this app: the forward screen receives it as a sent image.
 */
public final class ImageShareUtils {

    private ImageShareUtils() {
    }

    /**
     * from and scene name where the picture comes from, for the forward screen's statistics.
     */
    public static void shareImage(Activity activity, String filePath, String from, String scene) {
        if (activity == null || filePath == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage(activity.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        intent.putExtra("share_from", from);
        intent.putExtra("share_scene", scene);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ActivityUtils.showToast(e.getMessage());
        }
    }
}
