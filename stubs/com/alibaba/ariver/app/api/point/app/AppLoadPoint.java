// Stands in for the mini-app container's (com.alibaba.ariver) extension point asked to load an app.
package com.alibaba.ariver.app.api.point.app;

import android.os.Bundle;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface AppLoadPoint extends Extension {
    interface LoadResultCallback {
        void onLoadResult(boolean success, String message);
    }

    void loadApp(String appId, Bundle startParams, Bundle extraData, LoadResultCallback callback);
}
