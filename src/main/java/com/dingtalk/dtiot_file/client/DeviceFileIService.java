/*
 * Declares the remote file operations for a device: listing and syncing files, paging through
 * history, creating, updating, deleting and recovering files, managing file groups and moving
 * files into them, fetching download info and reading minutes-generation settings. Most of the
 * methods return void and hand their result to a RequestHandler typed to the matching result
 * model. listNews and loadHistory differ: they return the result model and also take a handler, so
 * the signature alone does not say whether data arrives as the return value, through the handler,
 * or both. queryFileDownloadInfo takes a LoadCallback from the unnamed package instead of a
 * RequestHandler, so its caller must supply that other callback type.
 */
package com.dingtalk.dtiot_file.client;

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
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

import unnamed.LoadCallback;

@AppName("DD")
public interface DeviceFileIService extends SClient {

    /**
     * 获取文件分组列表
     */
    void queryFileGroupList(QueryFileGroupListRequestModel param, RequestHandler<QueryFileGroupListResultModel> callback);
    /**
     * 列出设备最新的文件记录
     */
    ListNewFileListResultModel listNews(ListNewFileListRequestModel param, RequestHandler<ListNewFileListResultModel> callback);
    /**
     * 获取设备文件列表
     */
    void queryFileList(QueryFileListRequestModel param, RequestHandler<QueryFileListResultModel> callback);
    /**
     * 同步文件
     */
    void syncFileList(SyncFileListRequestModel param, RequestHandler<SyncFileListResultModel> callback);
    /**
     * 批量更新文件到指定分组
     */
    void batchUpdateFileToGroup(BatchUpdateFileToGroupRequestModel param, RequestHandler<BatchUpdateFileToGroupResultModel> callback);
    /**
     * 创建文件
     */
    void createFile(CreateFileRequestModel param, RequestHandler<CreateFileResultModel> callback);
    /**
     * 创建文件分组
     */
    void createFileGroup(CreateFileGroupRequestModel param, RequestHandler<CreateFileGroupResultModel> callback);
    /**
     * 删除文件分组接口
     */
    void deleteFileGroups(DeleteFileGroupsRequestModel param, RequestHandler<DeleteFileGroupsResultModel> callback);
    /**
     * 删除文件
     */
    void deleteFiles(DeleteFilesRequestModel param, RequestHandler<DeleteFilesResultModel> callback);
    /**
     * 查询文件下载信息
     */
    void queryFileDownloadInfo(QueryFileDownloadInfoRequestModel param, LoadCallback<QueryFileDownloadInfoResultModel> callback);
    /**
     * 恢复文件
     */
    void recoverFiles(RecoverFilesRequestModel param, RequestHandler<RecoverFilesResultModel> callback);
    /**
     * 更新文件
     */
    void updateFile(UpdateFileRequestModel param, RequestHandler<UpdateFileResultModel> callback);
    /**
     * 更新文件分组
     */
    void updateFileGroup(UpdateFileGroupRequestModel param, RequestHandler<UpdateFileGroupResultModel> callback);

    /**
     * 获取历史文件记录，分页pagesize
     * @param param LoadHistoryFileListRequestModel
     * @return LoadHistoryFileListResultModel
     */
    LoadHistoryFileListResultModel loadHistory(LoadHistoryFileListRequestModel param, RequestHandler<LoadHistoryFileListResultModel> handler);
    /**
     * 查询会议纪要相关设置
     */
    void queryGenerateMinutesConfig(GenerateMinutesConfigQueryRequestModel param, RequestHandler<GenerateMinutesConfigQueryResultModel> callback);

}
