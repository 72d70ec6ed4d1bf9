/*
 * Parses a file-list JSON response into one page of FileData entries. Entries with a negative fid
 * or a non-positive duration are dropped, and each kept entry may be tagged with sync and
 * encryption status from DingerEntryManager. The entries are then sorted by fid, the cursor is set
 * to the last fid in that order, and hasMore mirrors the response's haveMore flag. A null response
 * yields an empty page.
 */
package com.alibaba.dingtalk.dingerimpl.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DingerConfig;
import unnamed.DingerEntryManager;
import unnamed.NotifyLogger;

public class DingerFileListResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final String TAG = "DingerFileListResult";
    /**
     * Evaluated once when the class loads, so later changes to the sync setting are not seen; the
     * encryption setting, by contrast, is checked for each entry.
     */
    private static final boolean isEnableSyncFile = DingerConfig.isDingerFileSyncEnabled();

    public boolean hasMore;
    public long cursor;
    public List<FileData> fileList;

    @NonNull
    public static DingerFileListResult fromGetDingerFileListResponse(JSONObject resObject, boolean time_order) {
        DingerFileListResult fileListResult = new DingerFileListResult();
        if (resObject != null) {
            List<FileData> retInfo = new ArrayList<>();
            JSONArray fileArray = resObject.optJSONArray("fileList");
            if (fileArray != null && fileArray.length() > 0) {
                for (int index = 0; index < fileArray.length(); ++index) {
                    JSONObject elementObject = fileArray.optJSONObject(index);
                    // The default of -1 makes a missing fid fail the check below, so that entry is
                    // dropped.
                    long fid = elementObject.optLong("fid", -1);
                    if (fid < 0) {
                        NotifyLogger.log(TAG, "[fromGetDingerFileListResponse] fid invalid, drop fid: " + fid);
                    } else {
                        long duration = elementObject.optLong("duration");
                        if (duration <= 0) {
                            NotifyLogger.log(TAG, "[fromGetDingerFileListResponse] duration is 0, drop fid: " + fid);
                        } else {
                            FileData data = new FileData();
                            data.fid = fid;
                            data.duration = duration;
                            // When sync is disabled, hasSynced keeps its default of false.
                            if (isEnableSyncFile) {
                                data.hasSynced = DingerEntryManager.getInstance().isFileSynced(fid);
                            }
                            if (DingerConfig.isEncryptedEnabled()) {
                                // Only an encryption status of exactly 1 counts as encrypted.
                                data.isEncrypt = DingerEntryManager.getInstance().getEncryptStatus(fid) == 1;
                            }
                            retInfo.add(data);
                        }
                    }
                }
                // With time_order true the entries are sorted by descending fid, so fids 5, 9, 7
                // become 9, 7, 5; with false they become 5, 7, 9.
                Collections.sort(retInfo, (o1, o2) -> {
                    if (time_order) {
                        return Long.compare(o2.fid, o1.fid);
                    } else {
                        return Long.compare(o1.fid, o2.fid);
                    }
                });
                if (!retInfo.isEmpty()) {
                    // The cursor is the last fid after sorting, which is 5 in descending order or
                    // 9 in ascending order for that example; with no kept entries it stays 0.
                    fileListResult.cursor = retInfo.get(retInfo.size() - 1).fid;
                }
            }
            fileListResult.fileList = retInfo;
            fileListResult.hasMore = resObject.optBoolean("haveMore");
        } else {
            fileListResult.hasMore = false;
            fileListResult.cursor = 0;
            fileListResult.fileList = Collections.emptyList();
        }
        NotifyLogger.log(TAG, "[fromGetDingerFileListResponse] result file count: " + fileListResult.fileList.size());
        return fileListResult;
    }

    /**
     * Each Gson serialized name equals its field name, so the JSON keys match the Java fields.
     */
    public static class FileData implements Serializable{

        private static final long serialVersionUID = 1L;

        @SerializedName("fid")
        public long fid;

        @SerializedName("duration")
        public long duration;

        @SerializedName("hasSynced")
        public boolean hasSynced;

        @SerializedName("isEncrypt")
        public boolean isEncrypt;

    }
}
