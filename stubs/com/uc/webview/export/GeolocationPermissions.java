// Stands in for the UC WebView SDK's (com.uc.webview) geolocation permission answer.
package com.uc.webview.export;

public class GeolocationPermissions {

    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
