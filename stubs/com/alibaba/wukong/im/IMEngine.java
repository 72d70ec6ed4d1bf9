// Stands in for the IM SDK's engine (com.alibaba.wukong.im): hands out the SDK's services, all backed by the in-process IMServer.
package com.alibaba.wukong.im;

import com.alibaba.wukong.im.impl.ConversationServiceImpl;
import com.alibaba.wukong.im.impl.GroupNickServiceImpl;
import com.alibaba.wukong.im.impl.MessageBuilderImpl;
import com.alibaba.wukong.settings.CloudSettingService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IMEngine {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        SERVICES.put(ConversationService.class, new ConversationServiceImpl());
        SERVICES.put(GroupNickService.class, new GroupNickServiceImpl());
        SERVICES.put(MessageBuilder.class, new MessageBuilderImpl());
        SERVICES.put(CloudSettingService.class, new CloudSettingService());
        SERVICES.put(CategoryService.class, new com.alibaba.wukong.im.impl.CategoryServiceImpl());
    }

    private IMEngine() {
    }

    /** The service of the given type; null for a service this stand-in does not provide. */
    @SuppressWarnings("unchecked")
    public static <T> T getIMService(Class<T> type) {
        return (T) SERVICES.get(type);
    }

    /** The signed-in account's uid; 0 when nobody is signed in. */
    public static long getUid() {
        return com.alibaba.wukong.auth.AuthService.getInstance().getOpenId();
    }

    private static final SwitchProxy SWITCH_PROXY = new SwitchProxy();

    /** The SDK's feature switches. */
    public static SwitchProxy getSwitchProxy() {
        return SWITCH_PROXY;
    }
}
