// Stands in for the device file server behind DeviceFileIService: a plain in-process stand-in that keeps the recordings' files it is sent (create, update, group, delete, recover, list), the content uploaded for a file (a copy in its own folder, handed out by a file: URL), and the note marks set on recordings; it answers the other calls as unavailable.
package com.laiwang.idl.server;

import com.dingtalk.dtiot_file.client.DeviceFileIService;
import com.dingtalk.dtiot_file.models.BatchUpdateFileToGroupRequestModel;
import com.dingtalk.dtiot_file.models.BatchUpdateFileToGroupResultModel;
import com.dingtalk.dtiot_file.models.CreateFileGroupRequestModel;
import com.dingtalk.dtiot_file.models.CreateFileGroupResultModel;
import com.dingtalk.dtiot_file.models.CreateFileRequestModel;
import com.dingtalk.dtiot_file.models.CreateFileResultModel;
import com.dingtalk.dtiot_file.models.DeleteFileGroupsRequestModel;
import com.dingtalk.dtiot_file.models.DeleteFileGroupsResultModel;
import com.dingtalk.dtiot_file.models.DeleteFilesRequestModel;
import com.dingtalk.dtiot_file.models.DeleteFilesResultModel;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.dingtalk.dtiot_file.models.GenerateMinutesConfigQueryRequestModel;
import com.dingtalk.dtiot_file.models.GenerateMinutesConfigQueryResultModel;
import com.dingtalk.dtiot_file.models.ListNewFileListRequestModel;
import com.dingtalk.dtiot_file.models.ListNewFileListResultModel;
import com.dingtalk.dtiot_file.models.LoadHistoryFileListRequestModel;
import com.dingtalk.dtiot_file.models.LoadHistoryFileListResultModel;
import com.dingtalk.dtiot_file.models.QueryFileDownloadInfoRequestModel;
import com.dingtalk.dtiot_file.models.QueryFileDownloadInfoResultModel;
import com.dingtalk.dtiot_file.models.QueryFileGroupListRequestModel;
import com.dingtalk.dtiot_file.models.QueryFileGroupListResultModel;
import com.dingtalk.dtiot_file.models.QueryFileListRequestModel;
import com.dingtalk.dtiot_file.models.QueryFileListResultModel;
import com.dingtalk.dtiot_file.models.RecoverFilesRequestModel;
import com.dingtalk.dtiot_file.models.RecoverFilesResultModel;
import com.dingtalk.dtiot_file.models.SyncFileListRequestModel;
import com.dingtalk.dtiot_file.models.SyncFileListResultModel;
import com.dingtalk.dtiot_file.models.UpdateFileGroupRequestModel;
import com.dingtalk.dtiot_file.models.UpdateFileGroupResultModel;
import com.dingtalk.dtiot_file.models.UpdateFileRequestModel;
import com.dingtalk.dtiot_file.models.UpdateFileResultModel;
import com.laiwang.idl.client.RequestHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.LoadCallback;

public final class DeviceFileServer implements DeviceFileIService {
    public static final String ERR_UNAVAILABLE = "file_unavailable";
    public static final String ERR_NOT_FOUND = "file_not_found";
    /** FileDTO.state of a file in the recycle bin. */
    public static final int STATE_DELETED = 1;
    public static final int STATE_NORMAL = 0;

    private final Map<String, FileDTO> files = new LinkedHashMap<>();
    /** fileId to the copy of the content uploaded for it. */
    private final Map<String, File> contents = new LinkedHashMap<>();
    /** The note marks set on recordings while they were made (account, device, fid, time into it). */
    private final List<com.dingtalk.dtiot_note.models.CreateNoteRequestModel> notes = new ArrayList<>();

    /** Keeps the uploaded content of a file it holds; false when it holds no such file. */
    public synchronized boolean keepContent(String fileId, File content) throws IOException {
        if (fileId == null || !files.containsKey(fileId)) {
            return false;
        }
        File dir = Files.createTempDirectory("device-file-").toFile();
        dir.deleteOnExit();
        File copy = new File(dir, content.getName());
        Files.copy(content.toPath(), copy.toPath());
        copy.deleteOnExit();
        contents.put(fileId, copy);
        return true;
    }

    public synchronized void createNote(com.dingtalk.dtiot_note.models.CreateNoteRequestModel note) {
        notes.add(note);
    }

    /** Removes the account's notes set at relativeTime (ms into the recording); false when there was none. */
    public synchronized boolean removeNote(String accountId, int accountType, long relativeTime) {
        return notes.removeIf(note -> java.util.Objects.equals(note.accountId, accountId)
                && note.accountType != null && note.accountType == accountType
                && note.relativeTime != null && note.relativeTime == relativeTime);
    }

    public synchronized FileDTO find(String fileId) {
        return files.get(fileId);
    }

    @Override
    public synchronized void createFile(CreateFileRequestModel param, RequestHandler<CreateFileResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/createFile", callback, param);
        FileDTO file = new FileDTO();
        file.fileId = UUID.randomUUID().toString();
        file.accountType = param.accountType;
        file.accountId = param.accountId;
        file.fileName = param.fileName;
        file.deviceId = param.deviceId;
        file.source = param.source;
        file.createTime = param.createTime;
        file.duration = param.duration;
        file.groupId = param.groupId;
        file.attributes = param.attributes;
        file.keywords = new ArrayList<>();
        file.state = STATE_NORMAL;
        files.put(file.fileId, file);
        CreateFileResultModel result = new CreateFileResultModel();
        result.file = file;
        callback.onSuccess(result);
    }

    @Override
    public synchronized void updateFile(UpdateFileRequestModel param, RequestHandler<UpdateFileResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/updateFile", callback, param);
        FileDTO file = files.get(param.fileId);
        if (file == null) {
            callback.onException(ERR_NOT_FOUND, "No such file", null);
            return;
        }
        if (param.fileName != null) {
            file.fileName = param.fileName;
        }
        if (param.groupId != null) {
            file.groupId = param.groupId;
        }
        if (param.dentryUuid != null) {
            file.dentryUuid = param.dentryUuid;
        }
        if (param.attributes != null) {
            file.attributes = param.attributes;
        }
        if (param.source != null) {
            file.source = param.source;
        }
        UpdateFileResultModel result = new UpdateFileResultModel();
        result.updatedFile = file;
        callback.onSuccess(result);
    }

    @Override
    public synchronized void batchUpdateFileToGroup(BatchUpdateFileToGroupRequestModel param, RequestHandler<BatchUpdateFileToGroupResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/batchUpdateFileToGroup", callback, param);
        for (String id : param.fileIds) {
            FileDTO file = files.get(id);
            if (file != null) {
                file.groupId = param.groupId;
            }
        }
        callback.onSuccess(new BatchUpdateFileToGroupResultModel());
    }

    @Override
    public synchronized void deleteFiles(DeleteFilesRequestModel param, RequestHandler<DeleteFilesResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/deleteFiles", callback, param);
        DeleteFilesResultModel result = new DeleteFilesResultModel();
        result.filesDeleted = setState(param.fileIds, param.state == null ? STATE_DELETED : param.state);
        callback.onSuccess(result);
    }

    @Override
    public synchronized void recoverFiles(RecoverFilesRequestModel param, RequestHandler<RecoverFilesResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/recoverFiles", callback, param);
        RecoverFilesResultModel result = new RecoverFilesResultModel();
        result.filesRecovered = setState(param.fileIds, STATE_NORMAL);
        callback.onSuccess(result);
    }

    @Override
    public synchronized ListNewFileListResultModel listNews(ListNewFileListRequestModel param, RequestHandler<ListNewFileListResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/listNews", callback, param);
        ListNewFileListResultModel result = new ListNewFileListResultModel();
        result.fileList = filesOf(param.deviceId);
        result.hasMore = Boolean.FALSE;
        callback.onSuccess(result);
        return result;
    }

    @Override
    public synchronized LoadHistoryFileListResultModel loadHistory(LoadHistoryFileListRequestModel param, RequestHandler<LoadHistoryFileListResultModel> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/loadHistory", handler, param);
        LoadHistoryFileListResultModel result = new LoadHistoryFileListResultModel();
        result.fileList = filesOf(param.deviceId);
        result.hasMore = Boolean.FALSE;
        handler.onSuccess(result);
        return result;
    }

    @Override
    public void queryFileGroupList(QueryFileGroupListRequestModel param, RequestHandler<QueryFileGroupListResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/queryFileGroupList", callback, param);
        callback.onException(ERR_UNAVAILABLE, "Not available", null);
    }

    @Override
    public void queryFileList(QueryFileListRequestModel param, RequestHandler<QueryFileListResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/queryFileList", callback, param);
        callback.onException(ERR_UNAVAILABLE, "Not available", null);
    }

    @Override
    public void syncFileList(SyncFileListRequestModel param, RequestHandler<SyncFileListResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/syncFileList", callback, param);
        callback.onException(ERR_UNAVAILABLE, "Not available", null);
    }

    @Override
    public void createFileGroup(CreateFileGroupRequestModel param, RequestHandler<CreateFileGroupResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/createFileGroup", callback, param);
        callback.onException(ERR_UNAVAILABLE, "Not available", null);
    }

    @Override
    public void deleteFileGroups(DeleteFileGroupsRequestModel param, RequestHandler<DeleteFileGroupsResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/deleteFileGroups", callback, param);
        callback.onException(ERR_UNAVAILABLE, "Not available", null);
    }

    @Override
    public synchronized void queryFileDownloadInfo(QueryFileDownloadInfoRequestModel param, LoadCallback<QueryFileDownloadInfoResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/queryFileDownloadInfo", callback, param);
        File content = param == null || param.fileId == null ? null : contents.get(param.fileId);
        if (content == null) {
            callback.onException(ERR_NOT_FOUND, "No content uploaded for this file", null);
            return;
        }
        QueryFileDownloadInfoResultModel result = new QueryFileDownloadInfoResultModel();
        result.downloadUrl = content.toURI().toString();
        callback.onSuccess(result);
    }

    @Override
    public void updateFileGroup(UpdateFileGroupRequestModel param, RequestHandler<UpdateFileGroupResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/updateFileGroup", callback, param);
        callback.onException(ERR_UNAVAILABLE, "Not available", null);
    }

    @Override
    public void queryGenerateMinutesConfig(GenerateMinutesConfigQueryRequestModel param, RequestHandler<GenerateMinutesConfigQueryResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceFileIService/queryGenerateMinutesConfig", callback, param);
        callback.onException(ERR_UNAVAILABLE, "Not available", null);
    }

    private List<FileDTO> setState(List<String> fileIds, int state) {
        List<FileDTO> changed = new ArrayList<>();
        if (fileIds != null) {
            for (String id : fileIds) {
                FileDTO file = files.get(id);
                if (file != null) {
                    file.state = state;
                    changed.add(file);
                }
            }
        }
        return changed;
    }

    private List<FileDTO> filesOf(Long deviceId) {
        List<FileDTO> list = new ArrayList<>();
        for (FileDTO file : files.values()) {
            if ((deviceId == null || deviceId.equals(file.deviceId))
                    && (file.state == null || file.state == STATE_NORMAL)) {
                list.add(file);
            }
        }
        return list;
    }
}
