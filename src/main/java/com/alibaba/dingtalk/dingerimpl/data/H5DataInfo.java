/*
 * Carries file metadata between H5 pages and native code, converting to and from JSONObject by
 * round trips through Gson JSON strings. filterByFileDTOList keeps only entries whose fileId
 * appears in a FileDTO list. toString lists most fields for logging.
 */
package com.alibaba.dingtalk.dingerimpl.data;

import androidx.annotation.NonNull;

import com.dingtalk.dtiot_device_task.models.LocationDTO;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotifyLogger;

/**
 * H5DataInfo用于H5和Native传数据
 */
public class H5DataInfo implements Serializable {
    public long fid;
    public String fileId;
    public String fileName;
    public String deviceId;
    public String groupId;
    public long accountType;
    public String accountId;
    public long createTime;
    public long duration;
    public String virtualFilePath;
    public String realFilePath;
    public String minutesUrl;
    public List<String> fileTags;
    public String speakers;
    public long fileSize;
    public int dtoSource;
    public boolean isEncrypt;
    public boolean isRecycle;
    public int count;
    public boolean isMergedFile;
    public String nameUpdated;
    public boolean isClippedFile;
    public LocationDTO location;
    public String minutesId;
    public int minutesStatus;
    public boolean needRedDot;

    /**
     * FileDTO ids are gathered into a HashSet first so each membership test is a hash lookup. The
     * result keeps the input order and any duplicates, and an entry with a null fileId is kept
     * when some FileDTO also has a null fileId.
     */
    public static List<H5DataInfo> filterByFileDTOList(List<H5DataInfo> h5DataInfoList, List<FileDTO> fileDTOList) {
        Set<String> fileIds = new HashSet<>();
        for (FileDTO fileDTO : fileDTOList) {
            fileIds.add(fileDTO.fileId);
        }
        List<H5DataInfo> result = new ArrayList<>();
        for (H5DataInfo h5DataInfo : h5DataInfoList) {
            if (fileIds.contains(h5DataInfo.fileId)) {
                result.add(h5DataInfo);
            }
        }
        return result;
    }

    public JSONObject toJsonObj() {
        try {
            Gson gson = new Gson();
            // Gson leaves out null fields by default, so their keys are absent from the
            // JSONObject. If parsing fails the error is logged and null is returned, so callers
            // must check the result.
            return new JSONObject(gson.toJson(this));
        } catch (JSONException e) {
            NotifyLogger.log("H5DataInfo", "[toJsonObj] e: " + e.getMessage());
            return null;
        }
    }

    public static H5DataInfo fromObj(JSONObject jsonObject) {
        Gson gson = new Gson();
        // Fields that are absent from the JSON keep their Java default values.
        return gson.fromJson(jsonObject.toString(), H5DataInfo.class);
    }

    @Override
    @NonNull
    public String toString() {
        // The isEncrypt field is printed under the label isEncrypted, and minutesStatus and
        // needRedDot are not printed.
        return "H5DataInfo{" +
                "fid=" + fid +
                ", fileId=" + fileId +
                ", fileName=" + fileName +
                ", deviceId=" + deviceId +
                ", groupId=" + groupId +
                ", accountType=" + accountType +
                ", accountId=" + accountId +
                ", createTime=" + createTime +
                ", duration=" + duration +
                ", virtualFilePath=" + virtualFilePath +
                ", realFilePath=" + realFilePath +
                ", minutesUrl=" + minutesUrl +
                ", fileTags=" + fileTags +
                ", speakers=" + speakers +
                ", fileSize=" + fileSize +
                ", dtoSource=" + dtoSource +
                ", isEncrypted=" + isEncrypt +
                ", isRecycle=" + isRecycle +
                ", count=" + count +
                ", isMergedFile=" + isMergedFile +
                ", nameUpdated=" + nameUpdated +
                ", isClippedFile=" + isClippedFile +
                ", location=" + location +
                ", minutesId=" + minutesId +
                "}";
    }
}
