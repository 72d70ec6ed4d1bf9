package com.alibaba.dingtalk.cspacebase;

/**
 * Told how a space file download goes: progress, the local path when done, or the failure.
 */
public interface SpaceDownloadListener {
    void onSuccess(String filePath);

    void onProgress(int type, long size, long transfered);

    void onError(String errorCode, String errorInfo);
}
