package com.alibaba.lightapp.runtime;

import android.view.View;

/** A web runtime instance embedded in a native page: its view, the URL it loads and its lifecycle. */
public interface IRuntimeEntry {
    View getView();

    void loadUrl(String url);

    void handleCreate();

    void handleResume();

    void handlePause();

    void handleDestroy();
}
