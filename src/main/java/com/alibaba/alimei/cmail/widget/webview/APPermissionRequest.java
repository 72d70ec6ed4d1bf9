package com.alibaba.alimei.cmail.widget.webview;

import android.net.Uri;

/** A page's request for resources (camera, microphone...). */
public interface APPermissionRequest {

    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
