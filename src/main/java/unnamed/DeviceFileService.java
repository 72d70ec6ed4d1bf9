/*
 * Wraps the device file service so callers can create, update, regroup, delete, recover, list and
 * download-query cloud files for a device through static calls that each report back on one
 * Callback. Every call looks up DeviceFileIService through ServiceLocator, builds a request model
 * with account type and id from DeviceInfoManager, and forwards the service's success or exception
 * to the caller's callback. Config switches in DingerConfig change some fields or results, such as
 * millisecond remark times, clipped-file attributes and the updated FileDTO. parseRemarkPath reads
 * a local JSON remark file into the relative note times that createCloudFile sends with a new
 * file.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.dingtalk.device.models.DeviceModel;
import com.dingtalk.dtiot_file.client.DeviceFileIService;
import com.dingtalk.dtiot_file.models.BatchUpdateFileToGroupRequestModel;
import com.dingtalk.dtiot_file.models.BatchUpdateFileToGroupResultModel;
import com.dingtalk.dtiot_file.models.CreateFileRequestModel;
import com.dingtalk.dtiot_file.models.CreateFileResultModel;
import com.dingtalk.dtiot_file.models.DeleteFilesRequestModel;
import com.dingtalk.dtiot_file.models.DeleteFilesResultModel;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.dingtalk.dtiot_file.models.ListNewFileListRequestModel;
import com.dingtalk.dtiot_file.models.ListNewFileListResultModel;
import com.dingtalk.dtiot_file.models.LoadHistoryFileListRequestModel;
import com.dingtalk.dtiot_file.models.LoadHistoryFileListResultModel;
import com.dingtalk.dtiot_file.models.QueryFileDownloadInfoRequestModel;
import com.dingtalk.dtiot_file.models.QueryFileDownloadInfoResultModel;
import com.dingtalk.dtiot_file.models.RecoverFilesRequestModel;
import com.dingtalk.dtiot_file.models.RecoverFilesResultModel;
import com.dingtalk.dtiot_file.models.UpdateFileRequestModel;
import com.dingtalk.dtiot_file.models.UpdateFileResultModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备服务-文件服务
 */
public class DeviceFileService {

    /**
     * Registers one local recording as a cloud file, taking name, device, md5, times, group and
     * flags from the entry, and hands the created FileDTO to resultCallback. If the service can't
     * be found it returns without calling resultCallback at all, so callers must not rely on a
     * callback arriving.
     */
    public static void createCloudFile(final DingerEntryObject dingerEntryObject, final Callback<FileDTO> resultCallback) {
        final DeviceFileIService fileService = ServiceLocator.getService(DeviceFileIService.class);
        if (null == fileService) {
            NotifyLogger.log("DeviceFileService", "[CreateCloudFile] service is null!");
            return;
        }
        CreateFileRequestModel model = new CreateFileRequestModel();
        // Account type and id are looked up by the entry's device, so a file is created under the
        // account bound to that device.
        model.accountType = DeviceInfoManager.getInstance().getAccountType(dingerEntryObject.deviceId);
        model.accountId = DeviceInfoManager.getInstance().getAccountId(dingerEntryObject.deviceId);
        model.fileName = dingerEntryObject.fileName;
        model.deviceId = dingerEntryObject.deviceId;
        // source is 1 when DeviceStateManager reports an alternate source for this device and 0
        // otherwise.
        model.source = DeviceStateManager.getInstance().isAlternateSource(dingerEntryObject.deviceId) ? 1 : 0;
        model.md5 = dingerEntryObject.md5;
        // 毫秒
        model.createTime = dingerEntryObject.createTime * 1000L;
        // The entry holds seconds and the request wants milliseconds, so a duration of 90 becomes
        // 90000, as createTime does.
        model.duration = dingerEntryObject.duration * 1000L;
        // A new random requestId is made on every call, so two calls for the same entry carry
        // different ids.
        model.requestId = UUID.randomUUID().toString();

        // All attribute values are strings; isEncrypted is "true" only when isEncrypt is exactly
        // 1, so any other value, such as 2, sends "false".
        model.attributes = new HashMap<>();
        model.attributes.put("fid", String.valueOf(dingerEntryObject.fid));
        if(Integer.valueOf(1).equals(dingerEntryObject.isEncrypt)){
            model.attributes.put("isEncrypted", "true");
        }else{
            model.attributes.put("isEncrypted", "false");
        }
        model.attributes.put("isMergedFile", String.valueOf(Integer.valueOf(1).equals(dingerEntryObject.isMergedFile)));
        // isClippedFile is only sent while audio clipping is enabled; otherwise the key is absent
        // rather than "false".
        if(DingerConfig.isAudioClipEnabled()){
            model.attributes.put("isClippedFile", String.valueOf(Integer.valueOf(1).equals(dingerEntryObject.isClippedFile)));
        }

        model.groupId = dingerEntryObject.groupId;
        // Null when the entry has no readable remark file, in which case no note times go with the
        // file.
        model.noteRelativeTimeList = parseRemarkPath(dingerEntryObject.remarkPath);
        NotifyLogger.log("DeviceFileService", "[createFile] model: " + new Gson().toJson(model));
        fileService.createFile(model, new ServiceCallback<CreateFileResultModel>() {

            @Override
            public void onLoadSuccess(CreateFileResultModel createFileResultModel) {
                // A success with no result model is turned into an exception with code "2", so
                // resultCallback only ever gets onSuccess with a created file's DTO or an error.
                if (null == createFileResultModel) {
                    NotifyLogger.log("DeviceFileService", "[createFile] success! createFileResultModel is null!");
                    if (resultCallback != null) {
                        resultCallback.onException("2", "createFileResultModel is null");
                    }
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess(createFileResultModel.file);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                NotifyLogger.log("DeviceFileService", "[createFile] onException s: " + code + " s1: " + reason + " throwable: " + throwable);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }

    /**
     * Updates an existing cloud file's name, md5, group, space link, attributes and source, taking
     * the account from the entry's device. Like createCloudFile it returns silently when the
     * service is missing.
     */
    public static void updateCloudFile(DingerEntryObject dingerEntryObject, SpaceDo spaceDo, int nSource,Map<String,String> attributes, final Callback<FileDTO> resultCallback) {
        final DeviceFileIService fileService = ServiceLocator.getService(DeviceFileIService.class);
        if (null == fileService) {
            NotifyLogger.log("DeviceFileService", "[CreateCloudFile] service is null!");
            return;
        }
        UpdateFileRequestModel model = new UpdateFileRequestModel();
        // With the fix switch on, a negative account type or an empty account id from
        // DeviceInfoManager falls back to the value stored on the entry; for example
        // getAccountType returning -1 makes the request use dingerEntryObject.accountType.
        if(DingerConfig.isUploadAccountErrorFixEnabled()){
            int upAccountType = DeviceInfoManager.getInstance().getAccountType(dingerEntryObject.deviceId);
            String upAccountId = DeviceInfoManager.getInstance().getAccountId(dingerEntryObject.deviceId);
            model.accountType = upAccountType < 0 ? dingerEntryObject.accountType : upAccountType;
            model.accountId = TextUtils.isEmpty(upAccountId) ? dingerEntryObject.accountId : upAccountId;
        }else{
            model.accountType = DeviceInfoManager.getInstance().getAccountType(dingerEntryObject.deviceId);
            model.accountId = DeviceInfoManager.getInstance().getAccountId(dingerEntryObject.deviceId);
        }
        model.fileId = dingerEntryObject.fileId;
        model.fileName = dingerEntryObject.fileName;
        model.md5 = dingerEntryObject.md5;
        model.requestId = UUID.randomUUID().toString();
        model.groupId = dingerEntryObject.groupId;
        // Without a spaceDo, spaceId and dentryUuid stay at the model's defaults.
        if (spaceDo != null) {
            model.spaceId = spaceDo.spaceId;
            model.dentryUuid = spaceDo.fileId;
        }
        // The caller's map is copied into a new HashMap, so later edits to it don't reach the
        // request; a null or empty map leaves attributes unset.
        if (attributes != null && !attributes.isEmpty()) {
            model.attributes = new HashMap<>();
            model.attributes.putAll(attributes);
        }
        // Unlike createCloudFile, the source comes from the caller instead of DeviceStateManager.
        model.source = nSource;
        NotifyLogger.log("DeviceFileService", "[updateFile] model: " + new Gson().toJson(model));
        fileService.updateFile(model, new ServiceCallback<UpdateFileResultModel>() {
            @Override
            public void onLoadSuccess(UpdateFileResultModel model) {
                NotifyLogger.log("DeviceFileService", "updateFile onLoadSuccess");
            if (resultCallback == null) {
                return;
            }
            // Only with this switch on does the caller get the server's updatedFile, which may
            // still be null; with it off onSuccess always receives null, so callers must handle a
            // null FileDTO either way.
            if (DingerConfig.isUpdatedFileDtoEnabled()) {
                    final FileDTO fileDto = model != null ? model.updatedFile : null;
                    boolean dtoValid = fileDto != null;
                    DingerLogger.logArgs("DeviceFileService", "[updateFile] onLoadSuccess, fileDtoValid valid: ", Boolean.valueOf(dtoValid));
                    resultCallback.onSuccess(fileDto);
                } else {
                    resultCallback.onSuccess(null);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                NotifyLogger.log("DeviceFileService", "updateFile onException: " + code + " " + reason);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }


        });
    }

    /**
     * Moves the given files into groupId in one request and passes the raw result model to
     * resultCallback, which may be null on success.
     */
    public static void batchUpdateFileToGroup(final List<String> fileIds, final long groupId, final Callback<BatchUpdateFileToGroupResultModel> resultCallback) {
        final DeviceFileIService fileService = ServiceLocator.getService(DeviceFileIService.class);
        if (null == fileService) {
            NotifyLogger.log("DeviceFileService", "[batchUpdateFileToGroup] service is null!");
            return;
        }
                // The account comes from the current device, not from the files, so every id in
                // fileIds is sent under that one account.
                long deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
        BatchUpdateFileToGroupRequestModel model = new BatchUpdateFileToGroupRequestModel();
        model.requestId = UUID.randomUUID().toString();
        model.accountType = DeviceInfoManager.getInstance().getAccountType(deviceId);
        model.accountId = DeviceInfoManager.getInstance().getAccountId(deviceId);
        model.groupId = groupId;
        model.fileIds = new ArrayList<>();
        // fileIds must not be null, since addAll throws NullPointerException on a null list; an
        // empty list is sent as is.
        model.fileIds.addAll(fileIds);
        NotifyLogger.log("DeviceFileService", "[batchUpdateFileToGroup] model: " + model);
        fileService.batchUpdateFileToGroup(model, new ServiceCallback<BatchUpdateFileToGroupResultModel>() {
            @Override
            public void onLoadSuccess(BatchUpdateFileToGroupResultModel model) {
                NotifyLogger.log("DeviceFileService", "[batchUpdateFileToGroup] onLoadSuccess");
                if (resultCallback != null) {
                    resultCallback.onSuccess(model);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                NotifyLogger.log("DeviceFileService", "[batchUpdateFileToGroup] onException s: " + code + " s1: " + reason);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }

    /**
     * Deletes the given files under the current device's account and delivers the list of deleted
     * FileDTOs from the result.
     */
    public static void deleteFiles(final List<String> fileIds, final int state, final Callback<List<FileDTO>> resultCallback) {
        final DeviceFileIService fileService = ServiceLocator.getService(DeviceFileIService.class);
        if (null == fileService) {
            NotifyLogger.log("DeviceFileService", "[deleteFileByFieldId] service is null!");
            return;
        }
        long deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
        DeleteFilesRequestModel model = new DeleteFilesRequestModel();
        model.accountType = DeviceInfoManager.getInstance().getAccountType(deviceId);
        model.accountId = DeviceInfoManager.getInstance().getAccountId(deviceId);
        model.fileIds = new ArrayList<>();
        model.fileIds.addAll(fileIds);
        // state is passed through unchanged; its meaning is decided by the service.
        model.state = state;
        model.requestId = UUID.randomUUID().toString();
        NotifyLogger.log("DeviceFileService", "[deleteFileByFieldId] model: " + model);
        fileService.deleteFiles(model, new ServiceCallback<DeleteFilesResultModel>() {
            @Override
            public void onLoadSuccess(DeleteFilesResultModel model) {
                NotifyLogger.log("DeviceFileService", "[deleteFileByFieldId] onLoadSuccess model: " + model);
                // A null result is reported through onException instead of onSuccess, the same way
                // recoverFiles does it.
                if (null == model) {
                    if (resultCallback != null) {
                        resultCallback.onException("2`", "resultModel is null!");
                    }
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess(model.filesDeleted);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                NotifyLogger.log("DeviceFileService", "[deleteFileByFieldId] onException s: " + code + " s1: " + reason + " throwable: " + throwable);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }

    /**
     * Fetches one page of files newer than syncFileVersion for the given device, passing the
     * whole result model on. Unlike the create and delete calls, a missing service is reported as
     * exception code "3".
     */
    public static void listNewFiles(@NonNull DeviceModel deviceModel, String syncFileVersion, final Callback<ListNewFileListResultModel> resultCallback) {
        DeviceFileIService fileService = ServiceLocator.getService(DeviceFileIService.class);
        if (null == fileService) {
            NotifyLogger.log("DeviceFileService", "[listNews] service is null!");
            if (resultCallback != null) {
                resultCallback.onException("3", "service is null!");
            }
            return;
        }
        // The device id string goes through BoolUtils.toInt and is then widened to long for the
        // request.
        int nParseDeviceId = BoolUtils.toInt(deviceModel.deviceId);
        ListNewFileListRequestModel reqModel = new ListNewFileListRequestModel();
        // Account type here comes from the device's bind target, not from the device id as in the
        // calls above.
        reqModel.accountType = DeviceInfoManager.getInstance().getAccountTypeByBindTarget(deviceModel.bindTargetType);
        reqModel.accountId = DeviceInfoManager.getInstance().getAccountIdByDevice(deviceModel);
        reqModel.requestId = String.valueOf(ActivityUtils.nextId());
        // Each request asks for at most 100 files.
        reqModel.pageSize = 100;
        reqModel.deviceId = (long) nParseDeviceId;
        reqModel.syncFileVersion = syncFileVersion;
        DingerLogger.logArgs("DeviceFileService", "[listNews] reqModel: ", reqModel);
        fileService.listNews(reqModel, new ServiceCallback<ListNewFileListResultModel>() {
            @Override
            public void onLoadSuccess(ListNewFileListResultModel resultModel) {
                DingerLogger.logArgs("DeviceFileService", "[listNews] onLoadSuccess");
                if (resultCallback != null) {
                    resultCallback.onSuccess(resultModel);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                DingerLogger.logArgs("DeviceFileService", "[listNews] onException, code: ", code, ", reason: ", reason);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }

    /**
     * Loads one page of older files, starting at cursor and skipping the devices in
     * excludeDeviceIds, and passes the raw result model on. A missing service is reported as code "3".
     */
    public static void loadHistoryFiles(@NonNull DeviceModel device, Long cursor, List<Long> excludeDeviceIds, final Callback<LoadHistoryFileListResultModel> resultCallback, boolean allDevices) {
        DeviceFileIService fileService = ServiceLocator.getService(DeviceFileIService.class);
        if (null == fileService) {
            NotifyLogger.log("DeviceFileService", "[loadHistory] service is null!");
            if (resultCallback != null) {
                resultCallback.onException("3", "service is null!");
            }
            return;
        }
        int nParseDeviceId = BoolUtils.toInt(device.deviceId);
        LoadHistoryFileListRequestModel reqModel = new LoadHistoryFileListRequestModel();
        reqModel.accountType = DeviceInfoManager.getInstance().getAccountTypeByBindTarget(device.bindTargetType);
        reqModel.accountId = DeviceInfoManager.getInstance().getAccountIdByDevice(device);
        reqModel.requestId = String.valueOf(ActivityUtils.nextId());
        reqModel.pageSize = 100;
        // When allDevices is true deviceId stays unset, so the request is not limited to this
        // device; when false it is limited to the parsed device id.
        if (!allDevices) {
            reqModel.deviceId = (long) nParseDeviceId;
        }
        reqModel.cursor = cursor;
        reqModel.excludeDeviceId = excludeDeviceIds;
        DingerLogger.logArgs("DeviceFileService", "[loadHistory] reqModel: ", reqModel);
        fileService.loadHistory(reqModel, new ServiceCallback<LoadHistoryFileListResultModel>() {
            @Override
            public void onLoadSuccess(LoadHistoryFileListResultModel resultModel) {
                DingerLogger.logArgs("DeviceFileService", "[loadHistory] onLoadSuccess");
                if (resultCallback != null) {
                    resultCallback.onSuccess(resultModel);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                DingerLogger.logArgs("DeviceFileService", "[loadHistory] onException, code: ", code, ", reason: ", reason);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }

    /**
     * Reads the UTF-8 file at remarkPath, expects a JSON object whose "data" array holds numbers,
     * and returns them as a list of longs. Null is returned for an empty path, empty content, an
     * empty array or any read or parse failure, never an empty list.
     */
    public static List<Long> parseRemarkPath(String remarkPath) {
        if (TextUtils.isEmpty(remarkPath)) {
            NotifyLogger.log("DeviceFileService", "[parseRmkFile] remarkPath is empty!");
            return null;
        }
        try {
            StringBuilder fileContent = FileUtils.readFileContent(remarkPath, "UTF-8");
            if (TextUtils.isEmpty(fileContent)) {
                NotifyLogger.log("DeviceFileService", "[parseRmkFile] fileContent is empty!");
                return null;
            }
            JSONObject jsonObject = new JSONObject(String.valueOf(fileContent));
            JSONArray dataArray = jsonObject.getJSONArray("data");
            if (0 == dataArray.length()) {
                NotifyLogger.log("DeviceFileService", "[parseRmkFile] dataArray is empty!");
                return null;
            }

            // The switch is read once before the loop, so every entry in one file is converted the
            // same way.
            boolean fixRemarkTimeMsAopSwitch= DingerConfig.isFixRemarkTimeMsEnabled();

            List<Long> noteRelativeTimeList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); ++i) {
                // With the switch on each value is scaled by 1000, so data [3, 15] gives [3000,
                // 15000]; with it off the same file gives [3, 15].
                if(fixRemarkTimeMsAopSwitch){
                    noteRelativeTimeList.add(BoolUtils.toLong(dataArray.getLong(i)) * 1000L);
                }else{
                    noteRelativeTimeList.add(dataArray.getLong(i));
                }


            }
            return noteRelativeTimeList;
        } catch (Exception e) {
            NotifyLogger.log("DeviceFileService", "[parseRmkFile] parse error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Sends the caller's request model as it is, without filling in account or request id, and
     * passes the result model on; a missing service is reported as code "3".
     */
    public static void queryFileDownloadInfo(QueryFileDownloadInfoRequestModel reqModel, final Callback<QueryFileDownloadInfoResultModel> resultCallback) {
        DeviceFileIService fileService = ServiceLocator.getService(DeviceFileIService.class);
        if (null == fileService) {
            NotifyLogger.log("DeviceFileService", "[queryFileDownloadInfo] service is null!");
            if (resultCallback != null) {
                resultCallback.onException("3", "service is null!");
            }
            return;
        }
        fileService.queryFileDownloadInfo(reqModel, new LoadCallback<QueryFileDownloadInfoResultModel>() {
            @Override
            public void onLoadSuccess(QueryFileDownloadInfoResultModel resultModel) {
                DingerLogger.logArgs("DeviceFileService", "[queryFileDownloadInfo] onLoadSuccess");
                if (resultCallback != null) {
                    resultCallback.onSuccess(resultModel);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                DingerLogger.logArgs("DeviceFileService", "[queryFileDownloadInfo] onException, code: ", code, ", reason: ", reason);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }

    /**
     * Restores the given files under the current device's account and delivers the recovered
     * FileDTOs. fileIds must not be null, and a missing service returns without calling
     * resultCallback.
     */
    public static void recoverFiles(final List<String> fileIds, final Callback<List<FileDTO>> resultCallback) {
        final DeviceFileIService fileService = ServiceLocator.getService(DeviceFileIService.class);
        if (null == fileService) {
            NotifyLogger.log("DeviceFileService", "[recoverFileByFieldId] service is null!");
            return;
        }
        long deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
        RecoverFilesRequestModel model = new RecoverFilesRequestModel();
        model.accountType = DeviceInfoManager.getInstance().getAccountType(deviceId);
        model.accountId = DeviceInfoManager.getInstance().getAccountId(deviceId);
        model.fileIds = new ArrayList<>();
        model.fileIds.addAll(fileIds);
        model.requestId = UUID.randomUUID().toString();
        NotifyLogger.log("DeviceFileService", "[recoverFileByFieldId] model: " + model + " deviceId: " + deviceId);
        fileService.recoverFiles(model, new ServiceCallback<RecoverFilesResultModel>() {
            @Override
            public void onLoadSuccess(RecoverFilesResultModel resultModel) {
                NotifyLogger.log("DeviceFileService", "[deleteFileByFieldId] onLoadSuccess model: " + String.valueOf(model));
                // A null result is turned into an exception so onSuccess always gets the
                // filesRecovered list from a real result.
                if (null == resultModel) {
                    if (resultCallback != null) {
                        resultCallback.onException("2`", "resultModel is null!");
                    }
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess(resultModel.filesRecovered);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                NotifyLogger.log("DeviceFileService", "[recoverFileByFieldId] onException s: " + code + " s1: " + reason + " throwable: " + throwable);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }
}
