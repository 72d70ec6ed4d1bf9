/*
 * Contract for space transfers: querying a DentryModel's transfer state, starting uploads with a
 * TaskProgressObserver and downloads with a SpaceDownloadListener, and cancelling them by entry,
 * SpaceDo, source code or tag name.
 */
package com.alibaba.dingtalk.cspace.task;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.dingtalk.cspacebase.SpaceDownloadListener;

import java.util.List;

import unnamed.TransferTask;

public interface TaskApi {

    boolean hasConfirmTransferWithoutWifi(DentryModel spaceEntity);

    boolean isWaitingOrRunning(DentryModel spaceEntity);
    void upload(TransferTask transferTask, TaskProgressObserver finishedObserver);

    void cancelUpload(DentryModel spaceEntity, int srcSource);
    void clearUploadTask(int srcSource);
    void cancelUpload(DentryModel spaceEntity);
    void cancelInnerUpload(List<DentryModel> feedEntries);
    void download(TransferTask transferTask, SpaceDownloadListener downloadListener);
    void cancelDownload(DentryModel info);
    void cancelDownload(SpaceDo entity);
    /**
     * The tagged download overload pairs with the cancelDownload overloads that take the same
     * tagName.
     */
    void download(TransferTask transferTask, String tagName, SpaceDownloadListener downloadListener);
    void cancelDownload(DentryModel info, String tagName);
    void cancelDownload(SpaceDo entity, String tagName);
}
