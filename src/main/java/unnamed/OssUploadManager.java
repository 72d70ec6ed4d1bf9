package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the files another app shares into flash minutes through object storage. The storage
 * client is not in this build, so the shared files are only queued.
 */
public final class OssUploadManager {
    public static final Companion Companion = new Companion();
    private static final OssUploadManager INSTANCE = new OssUploadManager();

    private final List<Uri> queued = new ArrayList<>();

    public static final class Companion {
        public OssUploadManager getInstance() {
            return INSTANCE;
        }
    }

    /** Queues the file (EXTRA_STREAM) of a share intent. */
    public void uploadFromSystem(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri != null) {
            queued.add(uri);
        }
    }

    public List<Uri> getQueued() {
        return new ArrayList<>(queued);
    }
}
