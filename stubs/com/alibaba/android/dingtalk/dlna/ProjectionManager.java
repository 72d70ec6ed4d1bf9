// Stands in for the DLNA casting SDK: finds no device, so a cast never starts.
package com.alibaba.android.dingtalk.dlna;

public class ProjectionManager {

    public interface Callback<T> {
        void callback(T result);
    }

    /** What to cast: the media, its type and title. */
    public static class ProjectionRequest {
        public String mediaId;
        public int mediaType;
        public String title;
        public String url;
    }
}
