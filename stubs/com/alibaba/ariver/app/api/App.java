// Stands in for the mini-app container's (com.alibaba.ariver) running app.
package com.alibaba.ariver.app.api;

public interface App {
    String getAppId();
}
