// Stands in for the app framework's (com.alibaba.doraemon) app foreground/background listener.
package com.alibaba.doraemon.lifecycle;

public interface APPStateListener {
    void onEnterForeground();

    void onEnterBackground();
}
