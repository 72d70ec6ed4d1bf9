// Stand-in for the recorder device SDK (com.android.dingersdk): export progress.
package com.android.dingersdk.nativeInterface;

public interface ExportProgressCallback {
    void onProgress(int progress, String filePath);
}
