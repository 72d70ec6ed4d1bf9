/*
 * Declares the remote task operations for a device: creating upgrade, recording, upload, sync,
 * translation and minutes-generation tasks, updating a recording task or a generic device task,
 * and querying a recording task's result. Each operation takes one request model and one
 * RequestHandler typed to the matching result model, and returns void, so a caller gets the
 * outcome only through that handler. The interface holds no state and sets no order of calls.
 */
package com.dingtalk.dtiot_device_task.client;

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
import com.dingtalk.dtiot_device_task.models.QueryRecordTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.QueryRecordTaskResultModel;
import com.dingtalk.dtiot_device_task.models.UpdateDeviceTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.UpdateDeviceTaskResultModel;
import com.dingtalk.dtiot_device_task.models.UpdateRecordTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.UpdateRecordTaskResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

@AppName("DD")
public interface DeviceTaskIService extends SClient {

    /**
     * 创建设备升级版本任务
     */
    void createUpgradeVersionTask(CreateUpgradeVersionTaskRequestModel param, RequestHandler<CreateUpgradeVersionTaskResultModel> callback);
    /**
     * 创建设备录音相关任务请求
     */
    void createRecordTask(CreateRecordTaskRequestModel param, RequestHandler<CreateRecordTaskResultModel> callback);
    /**
     * 更新设备录音相关任务
     */
    void updateRecordTask(UpdateRecordTaskRequestModel param, RequestHandler<UpdateRecordTaskResultModel> callback);
    /**
     * 创建设备上传文件任务
     */
    void createUploadFileTask(CreateUploadFileTaskRequestModel param, RequestHandler<CreateUploadFileTaskResultModel> callback);
    /**
     * 创建设备同步文件相关任务
     */
    void createSyncFileTask(CreateSyncFileTaskRequestModel param, RequestHandler<CreateSyncFileTaskResultModel> callback);
    /**
     * 更新设备任务
     */
    void updateDeviceTask(UpdateDeviceTaskRequestModel param, RequestHandler<UpdateDeviceTaskResultModel> callback);
    /**
     * 创建设备翻译相关任务请求
     */
    void createTranslateTask(CreateTranslateTaskRequestModel param, RequestHandler<CreateTranslateTaskResultModel> callback);
    /**
     * 创建设备生成会议纪要的任务
     */
    void createGenerateMinutesTask(CreateGenerateMinutesTaskRequestModel param, RequestHandler<CreateGenerateMinutesTaskResultModel> callback);
    /**
     * 获取录音任务结果
     */
    void queryRecordTask(QueryRecordTaskRequestModel param, RequestHandler<QueryRecordTaskResultModel> callback);

}
