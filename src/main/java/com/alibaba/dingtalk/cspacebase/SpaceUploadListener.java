package com.alibaba.dingtalk.cspacebase;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;

/**
 * Told how a space file upload goes: progress, the stored file when done, or the failure.
 */
public interface SpaceUploadListener {
    void onError(String errorCode, String errorMsg);

    void onProgress(long progress, long total);

    void onSuccess(SpaceDo spaceDo);
}
