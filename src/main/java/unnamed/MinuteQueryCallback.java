/*
 * Chooses how to obtain minutes once the database lookup returns. It also holds the request state
 * (caller callback, generator, params, ids, flag) that each downstream callback reads back through
 * its queryCallback field. Branches are tried in order: no entry, an entry that already has a URL,
 * an entry already on the server, an entry with only a fileId, and an entry with neither.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.data.GenMinutesRspObject;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerinterface.DingerCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Database query callback for minute generation workflow
 * Handles database operations for checking existing entries and coordinating upload operations
 */
public class MinuteQueryCallback implements DingerCallback<DingerEntryObject> {
    final String fileId;
    final Callback callback;
    final MinuteGenerator generator;
    final Map params;
    final long fid;
    final long deviceId;
    /**
     * Captured when getMinute started, this decides which fields mark an entry as already uploaded
     * in scene 2.
     */
    final boolean enableDuplicateUploadOpt;

    public MinuteQueryCallback(MinuteGenerator minuteGenerator, String fileId, Callback callback, long fid, long deviceId, Map params, boolean enableDuplicateUploadOpt) {
        this.generator = minuteGenerator;
        this.fileId = fileId;
        this.callback = callback;
        this.fid = fid;
        this.deviceId = deviceId;
        this.params = params;
        this.enableDuplicateUploadOpt = enableDuplicateUploadOpt;
    }

    @Override
    public void callback(DingerEntryObject entry) {
        // With no entry and the history feature on, a new entry is built from the current user's
        // account and the given fileId, and the file is downloaded from the server.
        // FileDownloadCallback then uploads it and creates minutes. With the feature off, the
        // caller gets an error.
        if (entry == null) {
            if (A1FeatureConfig.isHistoryFlashcardEnabled()) {
                NotifyLogger.log("MinuteGeneral", "scene_5 try download from server,field:" + this.fileId);
                // Downloading needs a fileId. getMinutesBatch always passes null, so its fids fail
                // here when the entry is missing.
                if (TextUtils.isEmpty(this.fileId)) {
                    DingerLogger.log("MinuteGeneral", "[getMinute] queryByID-onException, code: 1202, reason: file not exist");
                    this.callback.onException("1202", "fileId is null or empty");
                    return;
                }
                DingerEntryObject dingerEntryObject = new DingerEntryObject();
                String accountId = DeviceInfoManager.getInstance().getAccountId(DeviceInfoManager.getInstance().getCurrentUser());
                int accountType = DeviceInfoManager.getInstance().getAccountType(DeviceInfoManager.getInstance().getCurrentUser());
                dingerEntryObject.fid = this.fid;
                dingerEntryObject.deviceId = this.deviceId;
                dingerEntryObject.accountId = accountId;
                dingerEntryObject.accountType = accountType;
                dingerEntryObject.fileId = this.fileId;
                NotifyLogger.log("MinuteGeneral", "[getMinute] 无数据库记录，下载并生成闪记, accountId: " + accountId + ", accountType: " + accountType + ", fileId: " + this.fileId);
                FileDownloader.downloadFile(accountId, accountType, this.fileId, new FileDownloadCallback(this, dingerEntryObject));
                return;
            }
            NotifyLogger.log("MinuteGeneral", "[getMinute] file not found");
            if (this.callback != null) {
                if (A1FeatureConfig.isErrorCodeEnabled()) {
                    this.callback.onException("1202", "file not exist");
                } else {
                    this.callback.onException("2", "未找到文件");
                }
            }
        } else if (!TextUtils.isEmpty(entry.mobileMinutesUrl)) {
            // scene 1
            NotifyLogger.log("MinuteGeneral", "[getMinute] scene_1 return exist mobileMinutesUrl: " + entry.mobileMinutesUrl);
            // Scene 1 reuses the stored URL without contacting the server. With async V2 on, the
            // JSON also carries async false, so it has the same shape as a fresh V2 response.
            JSONObject result;
            if (A1FeatureConfig.isMinutesAsyncV2Enabled()) {
                GenMinutesRspObject rsp = new GenMinutesRspObject();
                rsp.mobileMinutesUrl = entry.mobileMinutesUrl;
                rsp.minutesId = entry.minutesId;
                rsp.async = false;
                result = this.generator.buildRspJson(entry.fid, entry.deviceId, rsp);
            } else {
                result = this.generator.buildUrlJson(entry.fid, entry.deviceId, entry.mobileMinutesUrl);
            }
            this.generator.deliverResult(this.fid, this.deviceId, result, this.callback);
        } else if ((this.enableDuplicateUploadOpt && !TextUtils.isEmpty(entry.dentryUuid)) || (!this.enableDuplicateUploadOpt && !TextUtils.isEmpty(entry.fileId) && !TextUtils.isEmpty(entry.spaceId))) {
            // scene_2
            NotifyLogger.log("MinuteGeneral", "[getMinute] scene_2 fileId: " + entry.fileId + " spaceId: " + entry.spaceId);
            // Scene 2 means the file is already on the server. With the duplicate-upload option,
            // dentryUuid alone marks it; otherwise both fileId and spaceId are needed. No upload
            // happens, only minute creation by the V2 or URL method, chosen by the async V2 flag.
            if (A1FeatureConfig.isMinutesAsyncV2Enabled()) {
                this.generator.createMinuteAndUpdateDbV2(entry, this.params, new GenMinutesCallback(this, entry));
            } else {
                this.generator.createMinuteAndUpdateDb(entry, this.params, new MinuteUrlForwardCallback(this, entry));
            }
        } else if (!TextUtils.isEmpty(entry.fileId)) {
            // scene_3
            NotifyLogger.log("MinuteGeneral", "[getMinute] scene_3 fileId: " + entry.fileId);
            // Scene 3 is an entry with a fileId but without the scene 2 markers, so the local file
            // is uploaded before minutes are created.
            this.generator.uploadAndCreateMinute(entry, this.params, new DirectForwardCallback(this));
        } else {
            // scene_4
            NotifyLogger.log("MinuteGeneral", "[getMinute] scene_4 fileId is empty, need upload and general minute");
            // Scene 4 is an entry with no fileId. DingerManager first creates the file record, and
            // UploadedEntryCallback continues with the entry it returns.
            DingerManager.getInstance().createFileAndUpdateDb(entry, new UploadedEntryCallback(this));
        }
    }
}
