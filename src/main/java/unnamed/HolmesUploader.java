package unnamed;

import com.alibaba.wukong.upload.UploadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads the diagnostics logs of a time range. The log server is an in-process stand-in: it
 * keeps each request and answers with the address under which it was kept.
 */
public class HolmesUploader {
    public static final List<Object[]> UPLOADS = Collections.synchronizedList(new ArrayList<Object[]>());

    public static void upload(HolmesUploadParams params, long startTime, long endTime, UploadListener<String> listener) {
        if (endTime < startTime) {
            if (listener != null) {
                listener.onException(-1, "empty time range");
            }
            return;
        }
        UPLOADS.add(new Object[]{params.type, startTime, endTime});
        if (listener != null) {
            listener.onSuccess("holmes://upload/" + UPLOADS.size());
        }
    }
}
