// Stands in for the UC WebView SDK's (com.uc.webview) request of a page for resources (camera, microphone...).
package com.uc.webview.export;

import android.net.Uri;

public abstract class PermissionRequest {
    public abstract Uri getOrigin();

    public abstract String[] getResources();

    public abstract void grant(String[] resources);

    public abstract void deny();
}
