package com.alibaba.android.dingtalkim.chatv2.service;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgServiceManager;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseChatService;
import unnamed.ChatMsgContext;

/**
 * The services of one chat page: those the page answers itself, then the service classes it loads,
 * each made for the page's context with the page (EAGER) or at its first look-up (LAZY, as its
 * ServiceLoadRestrict says), and destroyed with the page.
 */
public class ChatMsgServiceManager implements IChatMsgServiceManager {
    private final Activity page;
    private final List<IChatMsgService> services = new ArrayList<>();
    private final List<Class<? extends BaseChatService>> lazyServices = new ArrayList<>();
    private ChatMsgContext chatContext;
    private boolean active = true;

    /** pageServices: the page's own services (the page, or parts of it). */
    public ChatMsgServiceManager(Activity page, IChatMsgService... pageServices) {
        this.page = page;
        for (IChatMsgService service : pageServices) {
            services.add(service);
        }
    }

    /** Loads the service classes for the page's context. */
    public void load(ChatMsgContext context, List<Class<? extends BaseChatService>> serviceClasses) {
        chatContext = context;
        for (Class<? extends BaseChatService> serviceClass : serviceClasses) {
            ServiceLoadRestrict restrict = serviceClass.getAnnotation(ServiceLoadRestrict.class);
            if (restrict != null && restrict.value() == ServiceLoadRestrict.LoadMode.LAZY) {
                lazyServices.add(serviceClass);
            } else {
                create(serviceClass);
            }
        }
    }

    private BaseChatService create(Class<? extends BaseChatService> serviceClass) {
        try {
            BaseChatService service = serviceClass.getDeclaredConstructor().newInstance();
            service.onCreate(chatContext);
            services.add(service);
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("chat service cannot be made: " + serviceClass.getName(), e);
        }
    }

    @Override
    public <T extends IChatMsgService> T getService(Class<T> clazz) {
        for (IChatMsgService service : services) {
            if (clazz.isInstance(service)) {
                return clazz.cast(service);
            }
        }
        for (Class<? extends BaseChatService> serviceClass : lazyServices) {
            if (active && clazz.isAssignableFrom(serviceClass)) {
                lazyServices.remove(serviceClass);
                return clazz.cast(create(serviceClass));
            }
        }
        return null;
    }

    /** The page is gone: its loaded services are destroyed. */
    public void destroy() {
        active = false;
        for (IChatMsgService service : services) {
            if (service instanceof BaseChatService) {
                ((BaseChatService) service).onDestroy();
            }
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isResumed() {
        return ((LifecycleOwner) page).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    @Override
    public View rootView() {
        return page.findViewById(android.R.id.content);
    }
}
