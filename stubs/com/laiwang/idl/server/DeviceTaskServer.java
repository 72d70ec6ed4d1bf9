// Stands in for the device-task server behind DeviceTaskIService: an in-process server that keeps the recording, sync, upload and upgrade tasks it is sent and their states, and the firmware packages put on it (one per version; an upgrade task to a version it has a package for comes with the package's download URL, else without one). The speech and minutes services behind translate and minutes tasks are not licensed here, so those are refused.
package com.laiwang.idl.server;

import com.dingtalk.dtiot_device_task.client.DeviceTaskIService;
import com.dingtalk.dtiot_device_task.models.CreateGenerateMinutesTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.CreateGenerateMinutesTaskResultModel;
import com.dingtalk.dtiot_device_task.models.CreateRecordTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.CreateRecordTaskResultModel;
import com.dingtalk.dtiot_device_task.models.CreateSyncFileTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.CreateSyncFileTaskResultModel;
import com.dingtalk.dtiot_device_task.models.CreateTranslateTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.CreateTranslateTaskResultModel;
import com.dingtalk.dtiot_device_task.models.CreateUpgradeVersionTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.CreateUpgradeVersionTaskResultModel;
import com.dingtalk.dtiot_device_task.models.CreateUploadFileTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.CreateUploadFileTaskResultModel;
import com.dingtalk.dtiot_device_task.models.DeviceTaskDTO;
import com.dingtalk.dtiot_device_task.models.QueryRecordTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.QueryRecordTaskResultModel;
import com.dingtalk.dtiot_device_task.models.RecordTaskDTO;
import com.dingtalk.dtiot_device_task.models.SyncFileTaskDTO;
import com.dingtalk.dtiot_device_task.models.UpdateDeviceTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.UpdateDeviceTaskResultModel;
import com.dingtalk.dtiot_device_task.models.UpdateRecordTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.UpdateRecordTaskResultModel;
import com.dingtalk.dtiot_device_task.models.UpgradeVersionTaskDTO;
import com.laiwang.idl.client.RequestHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class DeviceTaskServer implements DeviceTaskIService {
    private final AtomicLong nextId = new AtomicLong(1);
    /** taskId to the task. */
    private final Map<String, DeviceTaskDTO> tasks = new ConcurrentHashMap<>();
    /** version to the firmware package kept for it (the file its download URL names). */
    private final Map<String, File> packages = new ConcurrentHashMap<>();

    /** Puts the firmware package of a version on the server (as the maker publishes it). */
    public void publishFirmware(String version, byte[] image) throws IOException {
        File file = File.createTempFile("firmware-" + version + "-", ".zip");
        file.deleteOnExit();
        Files.write(file.toPath(), image);
        packages.put(version, file);
    }

    private DeviceTaskDTO newTask(Integer state) {
        DeviceTaskDTO task = new DeviceTaskDTO();
        task.taskId = "task_" + nextId.getAndIncrement();
        task.state = state;
        tasks.put(task.taskId, task);
        return task;
    }

    @Override
    public void createUpgradeVersionTask(CreateUpgradeVersionTaskRequestModel param, RequestHandler<CreateUpgradeVersionTaskResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceTaskIService/createUpgradeVersionTask", callback, param);
        CreateUpgradeVersionTaskResultModel result = new CreateUpgradeVersionTaskResultModel();
        result.upgradeVersionTask = new UpgradeVersionTaskDTO();
        result.upgradeVersionTask.deviceTask = newTask(0);
        File image = param.upgradeVersion == null ? null : packages.get(param.upgradeVersion);
        if (image != null) {
            result.upgradeVersionTask.packageDownloadUrl = image.toURI().toString();
        }
        callback.onSuccess(result);
    }

    @Override
    public void createRecordTask(CreateRecordTaskRequestModel param, RequestHandler<CreateRecordTaskResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceTaskIService/createRecordTask", callback, param);
        CreateRecordTaskResultModel result = new CreateRecordTaskResultModel();
        result.recordTask = new RecordTaskDTO();
        result.recordTask.deviceTask = newTask(param.state);
        callback.onSuccess(result);
    }

    @Override
    public void updateRecordTask(UpdateRecordTaskRequestModel param, RequestHandler<UpdateRecordTaskResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceTaskIService/updateRecordTask", callback, param);
        DeviceTaskDTO task = param.taskId == null ? null : tasks.get(param.taskId);
        if (task == null) {
            callback.onException("404", "no such task", null);
            return;
        }
        task.state = param.state;
        UpdateRecordTaskResultModel result = new UpdateRecordTaskResultModel();
        result.success = true;
        callback.onSuccess(result);
    }

    @Override
    public void createUploadFileTask(CreateUploadFileTaskRequestModel param, RequestHandler<CreateUploadFileTaskResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceTaskIService/createUploadFileTask", callback, param);
        CreateUploadFileTaskResultModel result = new CreateUploadFileTaskResultModel();
        result.uploadFileTask = newTask(0);
        callback.onSuccess(result);
    }

    @Override
    public void createSyncFileTask(CreateSyncFileTaskRequestModel param, RequestHandler<CreateSyncFileTaskResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceTaskIService/createSyncFileTask", callback, param);
        CreateSyncFileTaskResultModel result = new CreateSyncFileTaskResultModel();
        result.syncFileTask = new SyncFileTaskDTO();
        result.syncFileTask.deviceTask = newTask(0);
        callback.onSuccess(result);
    }

    @Override
    public void updateDeviceTask(UpdateDeviceTaskRequestModel param, RequestHandler<UpdateDeviceTaskResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceTaskIService/updateDeviceTask", callback, param);
        DeviceTaskDTO task = param.taskId == null ? null : tasks.get(param.taskId);
        if (task == null) {
            callback.onException("404", "no such task", null);
            return;
        }
        task.state = param.state;
        UpdateDeviceTaskResultModel result = new UpdateDeviceTaskResultModel();
        result.success = true;
        callback.onSuccess(result);
    }

    @Override
    public void createTranslateTask(CreateTranslateTaskRequestModel param, RequestHandler<CreateTranslateTaskResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceTaskIService/createTranslateTask", callback, param);
        callback.onException("403", "speech service not licensed", null);
    }

    @Override
    public void createGenerateMinutesTask(CreateGenerateMinutesTaskRequestModel param, RequestHandler<CreateGenerateMinutesTaskResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceTaskIService/createGenerateMinutesTask", callback, param);
        callback.onException("403", "minutes service not licensed", null);
    }

    @Override
    public void queryRecordTask(QueryRecordTaskRequestModel param, RequestHandler<QueryRecordTaskResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DeviceTaskIService/queryRecordTask", callback, param);
        DeviceTaskDTO task = param.taskId == null ? null : tasks.get(param.taskId);
        if (task == null) {
            callback.onException("404", "no such task", null);
            return;
        }
        QueryRecordTaskResultModel result = new QueryRecordTaskResultModel();
        result.recordTask = new RecordTaskDTO();
        result.recordTask.deviceTask = task;
        callback.onSuccess(result);
    }
}
