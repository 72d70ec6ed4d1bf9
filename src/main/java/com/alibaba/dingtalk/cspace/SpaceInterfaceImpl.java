/*
 * Implements uploadFile by putting the request's space id and local path into a TransferTask and
 * handing it to UploadProxy. Progress reaches the caller's listener as uploaded bytes and total
 * bytes. On success a SpaceDo is built from the request and the server id, the listener is told,
 * and a one-item uploadedList event is published. On failure the error's code and message are
 * passed on.
 */
package com.alibaba.dingtalk.cspace;

import android.content.Context;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.dingtalk.cspace.task.UploadProxy;
import com.alibaba.dingtalk.cspacebase.SpaceUploadListener;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import unnamed.ErrorInfo;
import unnamed.TransferTask;
import unnamed.UploadRequest;

/**
 * The cloud-space module: uploads go through UploadProxy to the space's upload server; each
 * uploaded file is announced on the space channel ("uploadItemInfoChanged"), as the space's pages
 * hear of it.
 */
public class SpaceInterfaceImpl extends SpaceInterface {

    public SpaceInterfaceImpl() {
        super(true);
    }

    @Override
    public void uploadFile(Context context, final UploadRequest request, final SpaceUploadListener listener) {
        TransferTask task = new TransferTask();
        // The target entry carries only the space id; the file to send is named by localPath.
        task.target = new DentryModel(0, request.getSpaceId(), null, null);
        task.localPath = request.getPath();
        UploadProxy.getInstance().upload(task, new UploadProxy.FileProgressListener() {
            @Override
            public void uploadProgressUpdate(long serverId, long uploadedSize, long size) {
                listener.onProgress(uploadedSize, size);
            }

            @Override
            public void updateStatus(long serverId, DentryModel entry) {
                SpaceDo spaceDo = new SpaceDo();
                spaceDo.spaceId = request.getSpaceId();
                spaceDo.fileId = String.valueOf(serverId);
                spaceDo.path = request.getPath();
                // Read from the local file when the upload finishes; File.length gives 0 if the
                // file no longer exists by then.
                spaceDo.fileSize = new File(request.getPath()).length();
                // The event item carries spaceId, id and path, but not the size.
                JSONObject item = new JSONObject();
                item.put("spaceId", spaceDo.spaceId);
                item.put("id", spaceDo.fileId);
                item.put("path", spaceDo.path);
                JSONArray uploaded = new JSONArray();
                uploaded.add(item);
                JSONObject event = new JSONObject();
                event.put("uploadedList", uploaded);
                // Always 1, since each success callback announces just this file.
                event.put("count", uploaded.size());
                // The listener hears of the success before the channel event is published.
                listener.onSuccess(spaceDo);
                LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("channel.cspace")
                        .publish("uploadItemInfoChanged", false, event);
            }

            @Override
            public void updateStatus(long serverId, DentryModel entry, ErrorInfo error) {
                // A null error is passed on as a null code and a null message rather than being
                // dropped.
                listener.onError(error == null ? null : error.code, error == null ? null : error.message);
            }
        });
    }
}
