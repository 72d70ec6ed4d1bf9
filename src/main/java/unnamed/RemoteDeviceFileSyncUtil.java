/*
 * Moves each device's file list from the server into the local entry store and turns stored or
 * fetched entries into the JSON that the page reads. syncServerDevicesFilesToLocal starts a worker
 * job that drains a queue of devices one at a time through syncDevicesFilesLocal. For each device,
 * syncOneDeviceFilesToDB pages through the server using the cursor and sync version saved for that
 * device, and saves each page through updateFileDtoToLocalStore. processFileListResponse and
 * convertAndReturnFileList build a root object holding a fileList array plus either a cursor or a
 * hasMore flag. syncUnbindDeviceFiles and downloadFileToLocal each serve single requests.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.data.H5DataInfo;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.dingtalk.device.models.DeviceModel;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.dingtalk.dtiot_file.models.ListNewFileListResultModel;
import com.dingtalk.dtiot_file.models.LoadHistoryFileListResultModel;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteDeviceFileSyncUtil {

    private static final String TAG = "RemoteDeviceFileSyncUtil";
    /**
     * Read once when the class is initialised, so a later change to the feature setting is not
     * seen unless this public field is assigned again. When it is false, convertAndReturnFileList
     * leaves virtualFilePath unset.
     */
    public static boolean virtualFileEnabled = A1FeatureConfig.isHistoryFileUnbindEnabled();

    /**
     * Maps each non-null server FileDTO to an H5DataInfo and reports the root object once through
     * onSuccess. Any exception inside the try, including one thrown from onSuccess itself, goes to
     * onException with code "2".
     */
    public static void convertAndReturnFileList(List<FileDTO> fileDTOList, Long nextCursor, Callback<JSONObject> callback) {
        try {
            JSONObject rootObj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (FileDTO dto : fileDTOList) {
                if (null == dto) continue;

                H5DataInfo h5 = new H5DataInfo();
                // fid comes from the string attribute "fid", parsed by NumberParser. With no
                // attributes map, or no such key, it is 0.
                h5.fid = (null != dto.attributes) && dto.attributes.containsKey("fid")? NumberParser.parseLong(dto.attributes.get("fid")) : 0;
                h5.fileId = dto.fileId;
                h5.fileName = dto.fileName;
                if (virtualFileEnabled) {
                    h5.virtualFilePath = DingerEntryManager.getInstance().getFilePathByFidAndDeviceId(h5.fid, dto.deviceId);
                    NotifyLogger.log(TAG, "[convertAndReturnFileList] getFilePathByFidAndDeviceId, fid: " + h5.fid + ", deviceId: " + dto.deviceId + ", path: " + h5.virtualFilePath);
                }
                h5.deviceId = String.valueOf(dto.deviceId);
                h5.groupId = String.valueOf(dto.groupId);
                h5.accountType = dto.accountType;
                h5.accountId = dto.accountId;
                // Server times are in milliseconds and the page gets seconds: a createTime of 5000
                // becomes 5, while zero or a negative value becomes 0.
                h5.createTime = (dto.createTime > 0) ? dto.createTime / 1000 : 0;
                // Duration is also cut to whole seconds by integer division, so 65432 ms becomes
                // 65. A null duration gives 0.
                h5.duration = null != dto.duration? dto.duration.intValue() / 1000 : 0;
                if (null != dto.minutes) {
                    h5.minutesStatus = dto.minutes.state;
                    h5.minutesUrl = dto.minutes.mobileMinutesUrl;
                }
                if (null != dto.keywords) {
                    h5.fileTags = new ArrayList<String>(dto.keywords);
                }
                if (null != dto.source) {
                    h5.dtoSource = dto.source;
                }

                // nameUpdated and location are copied only while their feature flags are on;
                // otherwise these fields stay as H5DataInfo leaves them.
                if (A1FeatureConfig.isRenameEnabled()) {
                    if (null != dto.attributes) {
                        h5.nameUpdated = dto.attributes.get("nameUpdated");
                    }
                }

                if (A1FeatureConfig.isRecordLocationEnabled()) {
                    h5.location = dto.location;
                }

                jsonArray.put(h5.toJsonObj());
            }
            rootObj.put("fileList", jsonArray);
            // A null next cursor is sent as -1, the same value returnEmptyFileList uses for an
            // empty result.
            rootObj.put("cursor", null != nextCursor ? nextCursor : -1L);
            if (null != callback) {
                callback.onSuccess(rootObj);
            }
        } catch (Exception e) {
            DingerLogger.log(TAG, "[convertAndReturnFileList] exception: ", e.getMessage());
            if (null != callback) {
                callback.onException("2", "convert file list failed: " + e.getMessage());
            }
        }
    }

    /**
     * 下载文件到本地目录
     *
     * @param downloadUrl 下载地址
     * @param fileId 文件ID
     * @return 本地文件路径，失败返回null
     */
    public static String downloadFileToLocal(String downloadUrl, long fileId) {
        // The check covers only the URL; any fileId, including 0, is used to name the file.
        if (TextUtils.isEmpty(downloadUrl)) {
            NotifyLogger.log(TAG, "[downloadFileToLocal] downloadUrl or fileId is empty");
            return null;
        }

        String localPath = null;
        HttpURLConnection conn = null;
        try {
            // The folder path comes from StorageDirectories with argument true and is created if
            // missing. The mkdirs result is not checked, so a later write failure lands in the
            // catch and yields null.
            File cacheDir = new File(StorageDirectories.getInstance().getDirPath(true));
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            // Files are named by id, so fileId 42 is saved as 42.ogg, and a later download of the
            // same id replaces it.
            File outputFile = new File(cacheDir, fileId + ".ogg");

            // 如果文件已存在，先删除
            if (outputFile.exists()) {
                // Removing the old copy first means the length check below cannot accept stale
                // content left from an earlier download.
                outputFile.delete();
            }

            // 下载文件
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            conn.setRequestMethod("GET");
            // Ten-second limits for connecting and for each read; a timeout throws, is caught
            // below, and the method returns null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            int responseCode = conn.getResponseCode();
            // Only HTTP 200 writes a file; any other response code is logged and the method
            // returns null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // try-with-resources closes both streams before the length check, so the size read
                // below covers every written byte.
                try (InputStream inputStream = conn.getInputStream();
                     FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }

                // A zero-byte body counts as a failure: the empty file is deleted and null is
                // returned.
                if (outputFile.exists() && outputFile.length() > 0) {
                    localPath = outputFile.getAbsolutePath();
                    NotifyLogger.log(TAG, "[downloadFileToLocal] download success, localPath: " + localPath);
                } else {
                    NotifyLogger.log(TAG, "[downloadFileToLocal] downloaded file is empty");
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                }
            } else {
                NotifyLogger.log(TAG, "[downloadFileToLocal] download failed, responseCode: " + responseCode);
            }

        } catch (Exception e) {
            NotifyLogger.log(TAG, "[downloadFileToLocal] exception: " + e.getMessage());
        } finally {
            if (conn != null) {
                // The connection is released on every path, including after an exception.
                conn.disconnect();
            }
        }

        return localPath;
    }

    @WorkerThread
    public static Long getCursor(@NonNull DeviceModel deviceModel) {
        HashMap<Integer, Long> map = AiClipGuideHelper.getCursorMap();
        return !map.isEmpty() ? map.get(deviceModel.deviceId) : null;
    }

    @WorkerThread
    public static String getSyncFileVersion(@NonNull DeviceModel deviceModel) {
        HashMap<Integer, String> map = AiClipGuideHelper.getSyncFileVersionMap();
        return !map.isEmpty() ? map.get(deviceModel.deviceId) : null;
    }

    /**
     * 处理文件列表响应
     */
    public static void processFileListResponse(List<DingerEntryObject> dbList, JSONArray jArray, JSONObject rootObj,
                                                int remainCount, long[] cursor, Callback<JSONObject> callback) {
        // Appends one JSON object per database row to the caller's jArray and stores that array in
        // rootObj, so both are changed in place and the rows add to whatever the array already
        // held. A JSONException is only logged, and onSuccess still gets rootObj with whatever was
        // put before the failure.
        try {
            // A null or empty row list sends the array as it stands, without the row loop, and
            // ends paging for the page.
            if (dbList == null || dbList.isEmpty()) {
                rootObj.put("fileList", jArray);
                
                // 开关开启时使用cursor，否则使用hasMore
                if (A1FeatureConfig.isFileListShowMoreFixEnabled()) {
                    // cursor needs at least one slot; its first slot is sent as it stands, as
                    // filled by whoever owns the array.
                    rootObj.put("cursor", cursor[0]);
                } else {
                    rootObj.put("hasMore", false);
                }
                
                if (null != callback) {
                    callback.onSuccess(rootObj);
                }
                return;
            }

            for (DingerEntryObject obj : dbList) {
                H5DataInfo h5 = new H5DataInfo();
                h5.fid = obj.fid;
                h5.fileId = obj.fileId;
                h5.fileName = obj.fileName;
                h5.deviceId = String.valueOf(obj.deviceId);
                h5.groupId = String.valueOf(obj.groupId);
                h5.accountType = obj.accountType;
                h5.accountId = obj.accountId;
                h5.createTime = obj.createTime;
                h5.duration = obj.duration;
                h5.minutesStatus = obj.minutesStatus;

                // Only a non-empty path that PathUtils accepts gets a virtual path from
                // DingerManager. realFilePath is copied either way, even when it is empty or
                // invalid.
                if (!TextUtils.isEmpty(obj.filePath) && PathUtils.isValidPath(obj.filePath)) {
                    h5.virtualFilePath = DingerManager.getInstance().generalVirtualPath(obj.filePath);
                }
                h5.realFilePath = obj.filePath;

                // fileTags becomes an empty list whenever stored DTO JSON exists, even without
                // keywords, and stays unset when there is none. Malformed JSON makes Gson throw a
                // runtime exception that the JSONException catch does not cover.
                if (!TextUtils.isEmpty(obj.fileDTO)) {
                    Gson gson = new Gson();
                    FileDTO dto = gson.fromJson(obj.fileDTO, FileDTO.class);
                    h5.fileTags = new ArrayList<>();
                    if (null != dto && null != dto.keywords) {
                        h5.fileTags.addAll(dto.keywords);
                    }
                }
                if (!TextUtils.isEmpty(obj.mobileMinutesUrl)) {
                    h5.minutesUrl = obj.mobileMinutesUrl;
                }
                h5.needRedDot = obj.needRedDot == 0; //db里0代表true需要展示，但是服务器是true代表要展示红点

                // A negative fileSize, or the flag being off, leaves the field unset.
                if (A1FeatureConfig.isFileSizeEnabled() && obj.fileSize >= 0) {
                    h5.fileSize = obj.fileSize;
                }

                jArray.put(h5.toJsonObj());
            }
            rootObj.put("fileList", jArray);
            // 判断是否还有更多数据
            boolean hasMore = dbList.size() >= remainCount &&
                            (dbList.isEmpty() || dbList.get(dbList.size() - 1)._id > 0);
            // hasMore is true only when the page filled remainCount rows and the last row has a
            // positive _id. For example, remainCount 20 with 20 rows ending at _id 57 gives true,
            // while 19 rows gives false. It is sent only while the show-more flag is off.
            NotifyLogger.log(TAG, "[processFileListResponse] size: " + dbList.size() + " hasMore: " + hasMore + " cursor: " + cursor[0]);
            
            // 开关开启时使用cursor，否则使用hasMore
            if (A1FeatureConfig.isFileListShowMoreFixEnabled()) {
                rootObj.put("cursor", cursor[0]);
            } else {
                rootObj.put("hasMore", hasMore);
            }
        } catch (JSONException e) {
            NotifyLogger.log(TAG, "[processFileListResponse] e: " + e.getMessage());
        }
        NotifyLogger.log(TAG, "[processFileListResponse] rootObj: " + rootObj);

        // Reached both after the loop and after a caught JSONException, so on this path the caller
        // always gets onSuccess.
        if (null != callback) {
            callback.onSuccess(rootObj);
        }
    }

    /**
     * 返回空的文件列表
     */
    public static void returnEmptyFileList(Callback<JSONObject> callback) {
        // Used when there is nothing to show: cursor -1 marks the end. A failure while building
        // the object goes to onException with code "2".
        try {
            JSONObject rootObj = new JSONObject();
            rootObj.put("fileList", new JSONArray());
            rootObj.put("cursor", -1);
            if (null != callback) {
                callback.onSuccess(rootObj);
            }
        } catch (Exception e) {
            DingerLogger.log(TAG, "[returnEmptyFileList] exception: ", e.getMessage());
            if (null != callback) {
                callback.onException("2", "return empty file list failed: " + e.getMessage());
            }
        }
    }

    @WorkerThread
    public static void syncDevicesFilesLocal(@NonNull final Queue<DeviceModel> deviceModelQueue, @NonNull final Callback<Void> callback) {
        // Takes one device off the queue per call and recurses from the result callback, so
        // devices are synced one after another and the queue is emptied as it goes. An empty queue
        // is the only path that calls onSuccess.
        final DeviceModel deviceModel = deviceModelQueue.poll();
        if (null == deviceModel) {
            DingerLogger.log(TAG, "[syncDevicesFilesLocal] task end");
            callback.onSuccess(null);
            return;
        }

        final String syncFileVersion = getSyncFileVersion(deviceModel);
        final Long cursor = getCursor(deviceModel);
        DingerLogger.log(TAG, "[syncDevicesFilesLocal] deviceId=", deviceModel.deviceId, ", syncFileVersion=", syncFileVersion, ", cursor=", cursor);
        // A remainCount of -1 means no page limit: syncOneDeviceFilesToDB keeps paging while the
        // server reports more.
        syncOneDeviceFilesToDB(deviceModel, cursor, syncFileVersion, -1, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                DingerLogger.log(TAG, "[syncDevicesFilesLocal] onSuccess, deviceId=", deviceModel.deviceId);
                syncDevicesFilesLocal(deviceModelQueue, callback);
            }

            @Override
            public void onException(String errorCode, String errorDesc) {
                DingerLogger.log(TAG, "[syncDevicesFilesLocal] onException, deviceId=", deviceModel.deviceId, ", code: ", errorCode, ", reason: ", errorDesc);
                // A failed device is reported to the caller and the loop still moves on, so the
                // caller can see onException for one device and later onSuccess for the whole
                // queue.
                callback.onException(errorCode, errorDesc);
                syncDevicesFilesLocal(deviceModelQueue, callback);
            }
        });
    }

    /**
     * 同步指定设备的文件列表
     */
    public static void syncOneDeviceFiles(final long deviceId, final int cursor, final int pageSize,
                                    final boolean isAsc, final long fid, final boolean isHistory,
                                    final JSONArray fileList, final JSONObject rootObj, final int remainCount,
                                    final long[] cursor2, final Callback<JSONObject> callback) {
        // Refreshes one device from the server and then answers from the local store. The list
        // holds at most the one device known locally.
        NotifyLogger.log(TAG, "[syncOneDeviceFiles] deviceId: " + deviceId + ", cursor: " + cursor);
        
        // 先从本地获取，看是不是空的
        final DeviceModel model = DeviceInfoManager.getInstance().getDevice(deviceId);
        List<DeviceModel> list = new ArrayList<>();
        if (null != model) {
            list.add(model);
        }

        // For a known device, SyncOneDeviceFilesCallback queries the store with cursor, pageSize,
        // isAsc, fid and isHistory once the sync is done, then fills fileList, rootObj and
        // cursor2. For an unknown device nothing is fetched, and processFileListResponse sends the
        // empty response with cursor2[0] as it stands or hasMore false.
        if (!CollectionUtils4.isEmpty(list)){
            // 说明本地有设备信息
            syncServerDevicesFilesToLocal(list, new SyncOneDeviceFilesCallback(deviceId, cursor, pageSize, isAsc, fid, isHistory, fileList, rootObj, remainCount, cursor2, callback));
        } else {
            // 本地没有设备信息，直接返回空列表
            List<DingerEntryObject> dbList = new ArrayList<>();
            processFileListResponse(dbList, fileList, rootObj, remainCount, cursor2, callback);

        }
    }

    /**
     * 同步指定设备的文件列表到数据库
     */
    @WorkerThread
    public static void syncOneDeviceFilesToDB(@NonNull final DeviceModel deviceModel, final Long cursor,
                                               final String syncFileVersion, final int remainCount,
                                               @NonNull final Callback<Void> callback) {
        // Picks the server call from the saved version: without one, pages are pulled by cursor
        // through loadHistory; with one, listNews fetches what changed since. remainCount counts
        // the pages still allowed, and any value at or below -1 means unlimited.
        DingerLogger.log(TAG, "[syncOneDeviceFilesToDB] deviceId=", deviceModel.deviceId, ", syncFileVersion=", syncFileVersion);
        if (TextUtils.isEmpty(syncFileVersion)) {
            // 使用 loadHistory 接口（首次同步）
            FileListApi.loadHistory(deviceModel, cursor, null, new Callback<LoadHistoryFileListResultModel>() {
                @Override
                public void onException(String errorCode, String errorDesc) {
                    DingerLogger.log(TAG, "[syncOneDeviceFilesToDB][loadHistory] onException, deviceId=", deviceModel.deviceId, ", code: ", errorCode, ", reason: ", errorDesc);
                    callback.onException(errorCode, errorDesc);
                }

                @Override
                public void onSuccess(LoadHistoryFileListResultModel rspModel) {
                    // An empty page ends this device's sync with success and leaves the saved
                    // cursor and version as they were.
                    if (null == rspModel || CollectionUtils4.isEmpty(rspModel.fileList)) {
                        DingerLogger.log(TAG, "[syncOneDeviceFilesToDB][loadHistory] onSuccess, deviceId=", deviceModel.deviceId, ", rspModel.fileList empty");
                        callback.onSuccess(null);
                        return;
                    }

                    DingerLogger.log(TAG, "[syncOneDeviceFilesToDB][loadHistory] onSuccess, deviceId=", deviceModel.deviceId,
                            ", cursor=", rspModel.nextCursor, ", fileList count=", CollectionUtils4.size(rspModel.fileList),
                            ", syncFileVersion=", rspModel.syncFileVersion, ", hasMore=", rspModel.hasMore, ", remainCount=", remainCount);

                    // The page is stored before the cursor and version are saved, so if the store
                    // update throws, the same page is fetched again next time instead of being
                    // skipped.
                    updateFileDtoToLocalStore(deviceModel, rspModel.fileList);
                    if (null != rspModel.syncFileVersion) {
                        setSyncFileVersion(deviceModel.deviceId.intValue(), rspModel.syncFileVersion);
                    }
                    // setCursor ignores a null nextCursor and keeps the previous value.
                    setCursor(deviceModel.deviceId.intValue(), rspModel.nextCursor);

                    // 如果还有更多文件，继续同步
                    boolean notEnd = (remainCount <= -1);
                    // Trace with remainCount 3: the call with 3 recurses with 2, the call with 2
                    // recurses with 1, and the call with 1 stops because 0 is not above 0, so at
                    // most three pages. With -1 the count only falls, and paging stops only when
                    // hasMore is false. The next call gets a null version, so it stays on the
                    // loadHistory branch.
                    if (NumberParser.isTrue(rspModel.hasMore) && ((remainCount - 1 > 0) || notEnd)) {
                        // 继续同步下一页
                        syncOneDeviceFilesToDB(deviceModel, rspModel.nextCursor, null, remainCount - 1, callback);
                    } else {
                        callback.onSuccess(null);
                    }
                }
            }, false);

        } else {
            // 使用 listNews 接口（增量同步）
            FileListApi.listNews(deviceModel, syncFileVersion, new Callback<ListNewFileListResultModel>() {
                @Override
                public void onException(String errorCode, String errorDesc) {
                    DingerLogger.log(TAG, "[syncOneDeviceFilesToDB][listNews] onException, deviceId=", deviceModel.deviceId, ", code: ", errorCode, ", reason: ", errorDesc);
                    callback.onException(errorCode, errorDesc);
                }

                @Override
                public void onSuccess(ListNewFileListResultModel rspModel) {
                    if (null == rspModel || CollectionUtils4.isEmpty(rspModel.fileList)) {
                        DingerLogger.log(TAG, "[syncOneDeviceFilesToDB][listNews] onSuccess, deviceId=", deviceModel.deviceId, ", rspModel.fileList empty");
                        callback.onSuccess(null);
                        return;
                    }

                    DingerLogger.log(TAG, "[syncOneDeviceFilesToDB][listNews] onSuccess, deviceId=", deviceModel.deviceId,
                            ", hasMore=", rspModel.hasMore, ", syncFileVersion=", rspModel.syncFileVersion, ", fileList count=", CollectionUtils4.size(rspModel.fileList));

                    updateFileDtoToLocalStore(deviceModel, rspModel.fileList);
                    // setSyncFileVersion skips a null version, so the older one stays stored.
                    setSyncFileVersion(deviceModel.deviceId.intValue(), rspModel.syncFileVersion);

                    // count + hasMore + syncFileVersion不为空，继续请求
                    boolean notEnd = (remainCount <= -1);
                    // Continues only while the server reports more and returns a non-empty
                    // version. That new version drives the next listNews call, while cursor is
                    // passed through unchanged.
                    if (NumberParser.isTrue(rspModel.hasMore)
                            && !TextUtils.isEmpty(rspModel.syncFileVersion)
                            && ((remainCount - 1 > 0) || notEnd)) {
                        // 继续同步下一页，使用新的syncFileVersion
                        syncOneDeviceFilesToDB(deviceModel, cursor, rspModel.syncFileVersion, remainCount - 1, callback);
                    } else {
                        callback.onSuccess(null);
                    }
                }
            });
        }
    }

    /**
     * 从服务器同步设备文件数据到本地
     * @param deviceModelList        已绑定的设备列表
     * @param callback               保存文件之后回调
     */
    public static void syncServerDevicesFilesToLocal(@NonNull final List<DeviceModel> deviceModelList, @NonNull final Callback<Void> callback) {
        // An empty list succeeds at once without starting the worker.
        if (CollectionUtils4.isEmpty(deviceModelList)) {
            CallbackHelper.notifySuccess(callback, null);
            DingerLogger.log(TAG, "[syncServerDevicesFilesToLocal] deviceList empty");
            return;
        }
        DingerLogger.log(TAG, "[syncServerDevicesFilesToLocal] device count is: ", CollectionUtils4.size(deviceModelList));

        // The queue sync runs inside the worker from RecordFileNames.getWorker(), and the caller's
        // callback is notified from there through CallbackHelper.
        RecordFileNames.getWorker().start(new Runnable() {
            @Override
            public void run() {
                // A LinkedList copy is drained by poll, so the caller's list is left intact.
                syncDevicesFilesLocal(new LinkedList<>(deviceModelList), new Callback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        DingerLogger.log(TAG, "[syncServerDevicesFilesToLocal] run");
                        CallbackHelper.notifySuccess(callback, null);
                    }

                    @Override
                    public void onException(String errorCode, String errorDesc) {
                        DingerLogger.log(TAG, "[syncServerDevicesFilesToLocal] run error, code: ", errorCode, ", reason: ", errorDesc);
                        CallbackHelper.notifyException(callback, errorCode, errorDesc);
                    }
                });
            }
        });
    }

    /**
     * 同步未绑定设备的历史文件
     * @param deviceId 设备ID（仅用于日志）
     * @param cursor 游标（不大于0表示第一页）
     * @param callback 结果回调
     */
    public static void syncUnbindDeviceFiles(long deviceId, int cursor, Callback<JSONObject> callback) {
        // Fetches history through the current device while passing the ids of every locally known
        // device. A failed request reaches the caller as an empty list with cursor -1, not as an
        // error.
        DingerLogger.log(TAG, "[syncUnbindDeviceFiles] deviceId: ", deviceId, ", cursor: ", cursor);

        List<Long> deviceIds = new ArrayList<>();
        List<DeviceModel> allDevices = DeviceInfoManager.getInstance().getDeviceList();
        if (allDevices != null && !allDevices.isEmpty()) {
            for (DeviceModel model : allDevices) {
                // Null entries and ids of 0 or below are left out of the id list.
                if (null != model && model.deviceId > 0) {
                    deviceIds.add(Long.valueOf(model.deviceId));
                }
            }
        }

        // 使用 loadHistory 接口，传递本地设备ID列表
        FileListApi.loadHistory(DeviceInfoManager.getInstance().getCurrentDevice(), cursor > 0 ? Long.valueOf(cursor) : null,
            deviceIds, new Callback<LoadHistoryFileListResultModel>() {
                @Override
                public void onSuccess(LoadHistoryFileListResultModel rspModel) {
                    // A null result or an empty list is answered by returnEmptyFileList, the same
                    // way as a failed request below.
                    if (null == rspModel || null == rspModel.fileList || rspModel.fileList.isEmpty()) {
                        returnEmptyFileList(callback);
                        return;
                    }

                    //转换格式并返回
                    convertAndReturnFileList(rspModel.fileList, rspModel.nextCursor, callback);
                }

                @Override
                public void onException(String errorCode, String errorDesc) {
                    DingerLogger.log(TAG, "[syncUnbindDeviceFiles] loadHistory failed, code: ", errorCode, ", reason: ", errorDesc);
                    returnEmptyFileList(callback);
                }
            }, true);
    }

    /**
     * 更新文件信息到本地数据库
     * @param deviceModel        设备信息
     * @param fileDTOList        FileDTO列表
     */
    @WorkerThread
    public static void updateFileDtoToLocalStore(@NonNull final DeviceModel deviceModel, @NonNull final List<FileDTO> fileDTOList) {
        // Whether the device is unknown locally is checked once, and every saved entry is stamped
        // belongingDeviceUnbind 1 if so, else 0.
        int deviceId = NumberParser.toInt(deviceModel.deviceId);
        boolean notHasDevice = null == DeviceInfoManager.getInstance().getDevice(deviceId);
        DingerLogger.log(TAG, "[updateFileDtoToLocalStore] deviceId=", deviceModel.deviceId, ", fileList count=", CollectionUtils4.size(fileDTOList), ", belongingDeviceUnbind=", notHasDevice ? 1 : 0);

        for (FileDTO fileDTO : fileDTOList) {
            final DingerEntryObject dingerEntryObject = DingerEntryManager.getInstance().createEntryFromFileDTO(fileDTO);
            long fid = dingerEntryObject.fid;
            // Entries without a positive fid are logged and not saved.
            if (fid <= 0) {
                DingerLogger.log(TAG, "[updateFileDtoToLocalStore] deviceId=", deviceModel.deviceId, ", fid is invalid: ", fid);
                continue;
            }
            dingerEntryObject.belongingDeviceUnbind = notHasDevice ? 1 : 0;
            dingerEntryObject.isInRecycleBin = RecycleBinUtils.toRecycleBinFlag(fileDTO.state);
            // With the delete option on, a DTO in state 1 is not saved, so the store keeps
            // whatever row it already had for it.
            if (fileDTO.state == 1 && A1FeatureConfig.isDeleteFileOptEnabled()) {
                // 删除状态且开关开启时，不执行更新操作
                continue;
            }
            DingerEntryManager.getInstance().saveEntry(dingerEntryObject);
        }
    }

    public static void setCursor(@NonNull Integer deviceId, Long cursor) {
        // A null cursor is not written, so the last saved value stays.
        if (null != cursor) {
            AiClipGuideHelper.putCursor(deviceId, cursor);
        }
    }

    public static void setSyncFileVersion(@NonNull Integer deviceId, String syncFileVersion) {
        // A null version is not written either, leaving the stored one in place.
        if (null != syncFileVersion) {
            AiClipGuideHelper.putSyncFileVersion(deviceId, syncFileVersion);
        }
    }
}
