/*
 * Produces minutes for a recorded file identified by fid and deviceId and reports them as JSON to
 * a caller callback. getMinute looks up the database entry and hands off to MinuteQueryCallback,
 * which picks a path. Paths may call uploadAndCreateMinute to check or re-download the local file,
 * then uploadFile, which waits on an UploadManager observer. After that, one of the
 * createMinuteAndUpdateDb methods asks the server for minutes and stores the minutes id and URL.
 * buildUrlJson or buildRspJson shapes the result, and deliverResult finishes it. getMinutesBatch
 * runs getMinute per fid and merges the outcomes.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;
import com.alibaba.dingtalk.dingerimpl.data.GenMinutesRspObject;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.doraemon.utils.FileUtils;
import com.dingtalk.dtiot_file.models.MinutesDTO;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MinuteGenerator {

    private static final String TAG = "MinuteGeneral";

    /**
     * The duplicate-upload flag is read once here and carried in MinuteQueryCallback, so the whole
     * request uses one scene 2 rule. fileId is only used when no entry exists and the history
     * feature is on; getMinutesBatch passes null for it.
     */
    public void getMinute(long fid, final long deviceId, final String fileId, final Map<String, String> params, final Callback<JSONObject> callback) {
        boolean enableOptDuplicateUpload = A1FeatureConfig.isDuplicateUploadOptEnabled();
        DingerLogger.log(TAG, "[getMinute] fid: ", fid, ", deviceId: ", deviceId, ", mEnableOptDuplicateUpload: ", enableOptDuplicateUpload);

        DingerEntryManager.getInstance().queryById(fid, deviceId, new MinuteQueryCallback(this, fileId, callback, fid, deviceId, params, enableOptDuplicateUpload));
    }

    /**
     * Starts getMinute for every fid without waiting for earlier ones and counts completions. The
     * final report goes out when the count reaches fids.size().
     */
    public void getMinutesBatch(final List<Long> fids, final long deviceId, final Map<String, String> params, final Callback<JSONObject> callback) {
        DingerLogger.log(TAG, "[getMinutes] start batch processing, fids count: ", fids != null ? fids.size() : 0, ", deviceId: ", deviceId);

        if (fids == null || fids.isEmpty()) {
            DingerLogger.log(TAG, "[getMinutes] fids list is null or empty");
            if (callback != null) {
                callback.onException("2", "文件ID列表为空");
            }
            return;
        }

        // Use array to make it effectively final for the anonymous callback
        final int[] completedCount = {0};
        // The final shape is {results: {fid as string: minute JSON}, totalCount, successCount,
        // failCount}. For two fids where one succeeds and one fails, the counts end at 1 and 1.
        final JSONObject results = new JSONObject();
        // Holds "fid: <id>, error: <reason>; " for each failure and is read only when a failure
        // completes the count. A success that completes the count delivers results instead,
        // whatever errors holds.
        final StringBuilder errors = new StringBuilder();

        // Prepare results object
        try {
            results.put("results", new JSONObject()); // Map of fid -> result
            results.put("totalCount", fids.size());
            results.put("successCount", 0);
            results.put("failCount", 0);
        } catch (JSONException e) {
            DingerLogger.log(TAG, "[getMinutes] failed to create result object: ", e.getMessage());
        }

        for (int i = 0; i < fids.size(); i++) {
            final Long fid = fids.get(i);
            DingerLogger.log(TAG, "[getMinutes] processing fid ", i + 1, "/", fids.size(), ": ", fid);

            // Call existing getMinute method for each fid
            getMinute(fid, deviceId, null, params, new Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    // Both callbacks lock on the same completedCount array, so updates to the
                    // count, results and errors never interleave.
                    synchronized (completedCount) {
                        completedCount[0]++;
                        final int currentCount = completedCount[0];
                        DingerLogger.log(TAG, "[getMinutes] success processing fid: ", fid, ", progress: ", currentCount, "/", fids.size());

                        // Store result for this fid
                        if (result != null) {
                            try {
                                results.getJSONObject("results").put(String.valueOf(fid), result);
                                results.put("successCount", results.getInt("successCount") + 1);
                            } catch (JSONException e) {
                                DingerLogger.log(TAG, "[getMinutes] failed to add result for fid: ", fid, ", error: ", e.getMessage());
                            }
                        }

                        // Check if all are completed
                        if (completedCount[0] == fids.size()) {
                            DingerLogger.log(TAG, "[getMinutes] all files processed, successCount: ", results.optInt("successCount"), ", failCount: ", results.optInt("failCount"));
                            if (callback != null) {
                                callback.onSuccess(results);
                            }
                        }
                    }
                }

                @Override
                public void onException(String errorCode, String reason) {
                    synchronized (completedCount) {
                        completedCount[0]++;
                        final int currentCount = completedCount[0];

                        String errorMsg = "fid: " + String.valueOf(fid) + ", error: " + reason;
                        errors.append(errorMsg).append("; ");
                        DingerLogger.log(TAG, "[getMinutes] failed processing fid: ", errorMsg, ", progress: ", currentCount, "/", fids.size());

                        // Update fail count
                        try {
                            results.put("failCount", results.getInt("failCount") + 1);
                        } catch (JSONException e) {
                            DingerLogger.log(TAG, "[getMinutes] failed to update failCount: ", e.getMessage());
                        }

                        // Check if all are completed
                        if (completedCount[0] == fids.size()) {
                            DingerLogger.log(TAG, "[getMinutes] all files processed with errors, successCount: ", results.optInt("successCount"), ", failCount: ", results.optInt("failCount"));
                            if (callback != null) {
                                if (errors.length() > 0) {
                                    callback.onException("2", errors.toString());
                                } else {
                                    callback.onSuccess(results);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Calls the caller's onSuccess first, then asks DingerManager to refresh the H5 file list for
     * deviceId, even when there is no caller callback. Failure paths never come through here, so
     * they trigger no refresh.
     */
    public final void deliverResult(long fid, long deviceId, JSONObject object, Callback<JSONObject> callback) {
        if (callback != null) {
            callback.onSuccess(object);
        }
        DingerManager.getInstance().notifyH5FileListUpdate(deviceId);
    }

    /**
     * deviceId is stored as a string while fid stays numeric. For example, fid 7 and deviceId 42
     * give {"deviceId":"42","fid":7,"mobileMinutesUrl":...}. A JSONException returns null, which
     * callers pass on as a success value.
     */
    public final JSONObject buildUrlJson(long fid, long deviceId, String mobileMinutesUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("deviceId", String.valueOf(deviceId));
            object.put("fid", fid);
            object.put("mobileMinutesUrl", mobileMinutesUrl);
        } catch (JSONException e) {
            NotifyLogger.log(TAG, "[generalMinuteRsp] e: " + e.getMessage());
            return null;
        }
        NotifyLogger.log(TAG, "[generalMinuteRsp] object: " + object);
        return object;
    }

    /**
     * Same shape as buildUrlJson plus the response's async flag. A null response returns null
     * without logging.
     */
    public final JSONObject buildRspJson(long fid, long deviceId, GenMinutesRspObject rspObject) {
        if (rspObject == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("deviceId", String.valueOf(deviceId));
            object.put("fid", fid);
            object.put("mobileMinutesUrl", rspObject.mobileMinutesUrl);
            object.put("async", rspObject.async);
        } catch (JSONException e) {
            DingerLogger.log(TAG, "[generalMinuteRsp] e: ", e.getMessage());
            return null;
        }
        DingerLogger.log(TAG, "[generalMinuteRsp] object: ", object);
        return object;
    }

    /**
     * The file check runs only when the error-code feature is on; with it off, an empty or missing
     * path goes straight to uploadFile. If the empty-path feature is also on, the file is
     * downloaded again and this method re-enters itself with the new path, so the check runs
     * again. Otherwise the caller gets 1202.
     */
    public final void uploadAndCreateMinute(final DingerEntryObject entry, final Map<String, String> params, final Callback<JSONObject> callback) {
        NotifyLogger.log(TAG, "[uploadAndCreateMinute] fid: " + entry.fid);

        // check file
        if (A1FeatureConfig.isErrorCodeEnabled() && (TextUtils.isEmpty(entry.filePath) || !FileUtils.isExist(entry.filePath))) {
            if (A1FeatureConfig.isFilePathEmptyFixEnabled()) {
                FileDownloader.downloadFile(entry.accountId, entry.accountType, entry.fileId, new Callback<String>() {
                    @Override
                    public void onSuccess(String filePath) {
                        if (!TextUtils.isEmpty(filePath)) {
                            entry.filePath = filePath;
                            uploadAndCreateMinute(entry, params, callback);
                        } else {
                            callback.onException("1202", "file has no file path");
                        }
                    }

                    @Override
                    public void onException(String errorCode, String reason) {
                        DingerLogger.log(TAG, "[uploadAndCreateMinute] downloadAndSaveFile-onException, code: ", errorCode, ", reason: ", reason);
                        if (callback != null) {
                            callback.onException(errorCode, reason);
                        }
                    }
                });
            } else {
                callback.onException("1202", "file not exist");
            }
            return;
        }

        // UploadMinuteCallback receives the upload outcome and, on success, starts minute creation
        // with the same entry, params and callback.
        uploadFile(entry, new UploadMinuteCallback(this, entry, params, callback));
    }

    /**
     * Completion arrives through UploadManager's observer list rather than a return value.
     * Registering before upload(entry) means a notification raised during or right after that call
     * still reaches the observer, which ignores other fids.
     */
    public final void uploadFile(final DingerEntryObject entry, final Callback<JSONObject> callback) {
        NotifyLogger.log(TAG, "[uploadFile] fid: " + entry.fid);

        IObserver uploadObserver = new IObserver<Long>() {
            @Override
            public void onChange(Long fid) {
                if (fid != null && fid.equals(entry.fid)) {
                    // The observer removes itself on the first notification for this fid, so it
                    // handles a single completion.
                    UploadManager.getInstance().removeObserver(this);

                    String result = UploadManager.getInstance().getResult(entry.fid, true);
                    String msg = UploadManager.getInstance().getErrorCode(entry.fid, true);
                    NotifyLogger.log(TAG, "[uploadFile] done! fid: " + fid + " result: " + result);

                    if (callback == null) {
                        NotifyLogger.log(TAG, "[uploadFile] callback is null!");
                        return;
                    }

                    // success
                    if (TextUtils.equals(result, "success")) {
                        callback.onSuccess(new JSONObject());
                        return;
                    }

                    // With the upload-error-code feature on, the raw result string becomes the
                    // error code; the two listed results keep the manager's message, and others
                    // get a fixed message. Otherwise the code is 1203 or 2, depending on the
                    // error-code feature.
                    if (A1FeatureConfig.isUploadErrorCodeEnabled()) {
                        if (TextUtils.equals(result, "13026000") || TextUtils.equals(result, "13000304")) {
                            callback.onException(result, msg);
                        } else {
                            callback.onException(result, "UploadFileTask failed!");
                        }
                        return;
                    }

                    // other error
                    if (A1FeatureConfig.isErrorCodeEnabled()) {
                        callback.onException("1203", "UploadFileTask failed!");
                    } else {
                        callback.onException("2", "UploadFileTask failed!");
                    }

                }
            }
        };

        UploadManager.getInstance().addObserver(uploadObserver);
        UploadManager.getInstance().upload(entry);
    }

    /**
     * Scans the server's list for the DTO whose fileId equals the entry's. Only that match is
     * saved, with its minutesId and URL passed to updateEntry, and its URL goes to the caller. An
     * empty list, no match, or a server error all become 1301, and the server's own code and
     * reason are dropped.
     */
    public final void createMinuteAndUpdateDb(final DingerEntryObject entry, Map<String, String> params, final Callback<String> callback) {
        DeviceTaskClient.createGenerateMinutesTask(entry, params, new Callback<List<MinutesDTO>>() {
            @Override
            public void onSuccess(List<MinutesDTO> minutes) {
                if (minutes == null || minutes.isEmpty()) {
                    NotifyLogger.log(TAG, "[CreateMinuteAndUpdateDb] minutes is empty!");
                    if (callback != null) {
                        callback.onException("1301", "创建闪记失败");
                    }
                    return;
                }

                for (MinutesDTO dto : minutes) {
                    if (TextUtils.equals(dto.fileId, entry.fileId)) {
                        NotifyLogger.log(TAG, "[CreateMinuteAndUpdateDb] update DB minutesId: " + dto.minutesId + " mobileMinutesUrl: " + dto.mobileMinutesUrl);
                        DingerEntryObject object = new DingerEntryObject();
                        object.minutesId = dto.minutesId;
                        object.mobileMinutesUrl = dto.mobileMinutesUrl;
                        DingerEntryManager.getInstance().updateEntry(entry.fid, entry.deviceId, object);

                        if (callback != null) {
                            callback.onSuccess(dto.mobileMinutesUrl);
                        }
                        return;
                    }
                }
                NotifyLogger.log(TAG, "[CreateMinuteAndUpdateDb] no minutes match fileId: " + entry.fileId);
                if (callback != null) {
                    callback.onException("1301", "创建闪记失败");
                }
            }

            @Override
            public void onException(String errorCode, String reason) {
                if (callback != null) {
                    callback.onException("1301", "创建闪记失败");
                }
            }
        });
    }

    /**
     * Any non-null response is passed to the caller, but the database is updated only when both
     * minutesId and mobileMinutesUrl are non-empty. A null response goes to
     * ErrorCallbacks.notifyError with 1201, and server errors become 1301.
     */
    public final void createMinuteAndUpdateDbV2(final DingerEntryObject entry, Map<String, String> params, final Callback<GenMinutesRspObject> callback) {
        DeviceTaskClient.createGenerateMinutesTaskWithResult(entry, params, new Callback<GenMinutesRspObject>() {
            @Override
            public void onSuccess(GenMinutesRspObject genMinutesRspObject) {
                if (genMinutesRspObject == null) {
                    DingerLogger.log(TAG, "[CreateMinuteAndUpdateDbV2] rspObject is null!");
                    ErrorCallbacks.notifyError(callback, "1201", "result null");
                    return;
                }

                // This is true when either field is empty, so the update below runs only when both
                // are present.
                boolean result = TextUtils.isEmpty(genMinutesRspObject.minutesId) || TextUtils.isEmpty(genMinutesRspObject.mobileMinutesUrl);
                if (!result) {
                    DingerLogger.log(TAG, "[CreateMinuteAndUpdateDbV2] update DB minutesId: ", genMinutesRspObject.minutesId, ", mobileMinutesUrl: ", genMinutesRspObject.mobileMinutesUrl);
                    DingerEntryObject object = new DingerEntryObject();
                    object.minutesId = genMinutesRspObject.minutesId;
                    object.mobileMinutesUrl = genMinutesRspObject.mobileMinutesUrl;
                    DingerEntryManager.getInstance().updateEntry(entry.fid, entry.deviceId, object);
                }

                if (callback != null) {
                    callback.onSuccess(genMinutesRspObject);
                }
            }

            @Override
            public void onException(String errorCode, String reason) {
                if (callback != null) {
                    callback.onException("1301", "create minutes failed");
                }
            }
        });
    }
}
