// Stands in for the IM SDK's module context (com.alibaba.wukong.im.context): hands out the same services as IMEngine.
package com.alibaba.wukong.im.context;

import com.alibaba.wukong.im.IMEngine;

public final class IMModule {
    private static final IMModule INSTANCE = new IMModule();

    private IMModule() {
    }

    public static IMModule getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> type) {
        return IMEngine.getIMService(type);
    }
}
