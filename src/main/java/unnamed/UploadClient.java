package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks files before they are uploaded into a folder.
 */
public final class UploadClient {

    private static final UploadClient INSTANCE = new UploadClient();

    public static UploadClient getInstance() {
        return INSTANCE;
    }

    /**
     * Reports a name problem (type 1) when two files share a name; otherwise type 0 with no error.
     */
    public void checkUpload(String authKey, String spaceId, List<String> localPaths, long parentId,
                            ApiEventListener<CheckResult> listener) {
        Set<String> names = new HashSet<>();
        for (String path : localPaths) {
            if (!names.add(new File(PathUtils.getRealPath(path)).getName())) {
                listener.onDataReceived(new CheckResult(1, 1, "duplicate name"));
                return;
            }
        }
        listener.onDataReceived(new CheckResult(0, -1, null));
    }
}
