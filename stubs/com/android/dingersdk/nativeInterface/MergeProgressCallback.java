// Stand-in for the recorder device SDK (com.android.dingersdk): merge progress.
package com.android.dingersdk.nativeInterface;

public interface MergeProgressCallback {
    void onProgress(int progress, String filePath);
}
