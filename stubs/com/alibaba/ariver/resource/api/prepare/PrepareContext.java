// Stands in for the mini-app container's (com.alibaba.ariver) prepare context: the app being prepared.
package com.alibaba.ariver.resource.api.prepare;

public class PrepareContext {
    private final String appId;

    public PrepareContext(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
