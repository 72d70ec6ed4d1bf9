/*
 * Lazily builds one process-wide holder for five transfer queues, three for downloads and two for
 * uploads. Each queue gets a key generator that maps a DentryModel to a string id. The constructor
 * ends by registering a connectivity receiver, which then pushes every network change into all
 * five queues. Callers reach the queues through getInstance and the getters.
 */
package com.alibaba.dingtalk.cspace.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.cspace.task.tasks.CSpaceBaseTask;

import unnamed.ImLogger;
import unnamed.ResourceUtils;
import unnamed.FeatureToggles;
import unnamed.TaskQueue;
import unnamed.ActivityUtils;
import unnamed.AppContextHolder;

public class SpaceTasksManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built manager
     * to other threads.
     */
    public static volatile SpaceTasksManager instance;

    public TaskQueue downloadAudioQueue;

    public TaskQueue downloadSmallQueue;

    public TaskQueue downloadHugeQueue;

    public TaskQueue uploadInnerQueue;

    public TaskQueue uploadOuterQueue;

    private SpaceTasksManager() {
        // Download keys join the space id and server id through StringUtils.concat; any target
        // that is not a DentryModel gets a null key.
        CSpaceBaseTask.CSpaceTaskUUIDGen cSpaceTaskUUIDGen = new CSpaceBaseTask.CSpaceTaskUUIDGen() {
            @Override
            public String genUUID(Object originalTarget) {
                return originalTarget instanceof DentryModel
                        ? StringUtils.concat(
                                ((DentryModel) originalTarget).getSpaceId(), ((DentryModel) originalTarget).getServerId())
                        : null;
            }
        };

        // 		--------------------- 下载队列 ---------------------
        boolean isEnableSingleTaskDownload;
        // The toggle lookup can throw; the catch falls back to false and logs, and the log text
        // points to a call from outside the main process.
        try {
            isEnableSingleTaskDownload = FeatureToggles.getInstance().isEnabled("f_cspace_single_task_download_enable");
        } catch (Exception e) {
            e.printStackTrace();
            isEnableSingleTaskDownload = false;
            ImLogger.log(
                    "CSpace", "SpaceTasksManager",
                    StringUtils.concat(
                            "SpaceTasksManager: fail to get value of isEnableSingleTaskDownload, not in main process ? ",
                            e.getMessage()));
        }
        // Toggle on gives 1; toggle off or a failed lookup gives 2. The same value goes into both
        // the audio and the small download queues.
        int downloadMaxCount = isEnableSingleTaskDownload ? 1 : 2;
        ImLogger.log(
                "CSpace", "SpaceTasksManager",
                StringUtils.concat(
                        "SpaceTasksManager: isEnableSingleTaskDownload: ", String.valueOf(isEnableSingleTaskDownload),
                        ", downloadMaxCount: ", String.valueOf(downloadMaxCount)));

        downloadAudioQueue = new TaskQueue(
                downloadMaxCount, cSpaceTaskUUIDGen, 0, "download-audio");
        // 非音频文件下载分大小文件
        downloadSmallQueue = new TaskQueue(
                downloadMaxCount, cSpaceTaskUUIDGen, 0, "download-small");
        // The huge-download queue gets 1 in that slot whatever the toggle says.
        downloadHugeQueue = new TaskQueue(
                1, cSpaceTaskUUIDGen, 0, "download-huge");

        // 		--------------------- 上传队列 ---------------------
        CSpaceBaseTask.CSpaceTaskUUIDGen cSpaceTaskUUIDGenNew = new CSpaceBaseTask.CSpaceTaskUUIDGen() {
            @Override
            public String genUUID(Object originalTarget) {
                return originalTarget instanceof DentryModel
                        ? String.valueOf(((DentryModel) originalTarget).getId())
                        : null;
            }
        };
        // Both upload queues pass 1 as the first and third arguments, while the download queues
        // pass 0 as the third.
        uploadInnerQueue = new TaskQueue(
                1, cSpaceTaskUUIDGenNew, 1, "upload-inner");
        uploadOuterQueue = new TaskQueue(
                1, cSpaceTaskUUIDGenNew, 1, "upload-outer");

        // Must stay last: the receiver reads the queue fields, so registering it earlier would
        // skip any queue not yet assigned.
        registerConnectivityReceiver();
    }

    /**
     * The outer check skips the lock once the manager is built; the inner check stops two threads
     * that both saw null from each building one.
     */
    public static SpaceTasksManager getInstance() {
        if (instance == null) {
            synchronized (SpaceTasksManager.class) {
                if (instance == null) {
                    instance = new SpaceTasksManager();
                }
            }
        }
        return instance;
    }

    public final void registerConnectivityReceiver() {
        BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Null intents and any action other than CONNECTIVITY_ACTION are ignored.
                if (intent == null) {
                    return;
                }
                final String action = intent.getAction();
                if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    return;
                }
                // Connectivity is read fresh from the app context instead of from the intent, and
                // the same flag goes to every queue.
                final boolean isNetworkConnected = ActivityUtils.isNetworkConnected(ResourceUtils.getAppContext());
                // The queue fields are public and can be reassigned, so each one is null-checked
                // before use.
                if (uploadInnerQueue != null) {
                    uploadInnerQueue.setNetworkAvailable(isNetworkConnected);
                }
                if (uploadOuterQueue != null) {
                    uploadOuterQueue.setNetworkAvailable(isNetworkConnected);
                }
                if (downloadAudioQueue != null) {
                    downloadAudioQueue.setNetworkAvailable(isNetworkConnected);
                }
                if (downloadSmallQueue != null) {
                    downloadSmallQueue.setNetworkAvailable(isNetworkConnected);
                }
                if (downloadHugeQueue != null) {
                    downloadHugeQueue.setNetworkAvailable(isNetworkConnected);
                }
            }
        };
        AppContextHolder.getInstance().getContext().registerReceiver(
                connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public TaskQueue getDownloadAudioQueue() {
        return downloadAudioQueue;
    }

    public TaskQueue getUploadInnerQueue() {
        return uploadInnerQueue;
    }

    public TaskQueue getUploadOuterQueue() {
        return uploadOuterQueue;
    }

    public TaskQueue getDownloadHugeQueue() {
        return downloadHugeQueue;
    }

    public TaskQueue getDownloadSmallQueue() {
        return downloadSmallQueue;
    }
}
