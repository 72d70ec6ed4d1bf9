// Stands in for the app framework's event butler (com.alibaba.doraemon): binds a callback to its page so replies after the page is gone are dropped.
package com.alibaba.doraemon.eventbus;

import android.app.Activity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class EventButler {

    /** A proxy of type that forwards to callback while owner (an Activity) is not finishing or destroyed. */
    @SuppressWarnings("unchecked")
    public <T> T newCallback(final Object callback, Class<T> type, final Object owner) {
        if (callback == null || !type.isInterface()) {
            // Only interfaces can be proxied; a class-typed callback is handed back as it is.
            return type.cast(callback);
        }
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(callback, args);
                }
                if (owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed())) {
                    return null;
                }
                try {
                    method.setAccessible(true);
                    return method.invoke(callback, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        });
    }

    /** Registers receiver for local broadcasts while owner (an Activity) lives: it is unregistered when owner is destroyed. */
    public void registerLocalReceiver(final android.content.BroadcastReceiver receiver, Object owner, android.content.IntentFilter filter) {
        if (!(owner instanceof android.content.Context)) {
            return;
        }
        final androidx.localbroadcastmanager.content.LocalBroadcastManager manager =
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance((android.content.Context) owner);
        manager.registerReceiver(receiver, filter);
        if (owner instanceof androidx.lifecycle.LifecycleOwner) {
            ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
                @Override
                public void onDestroy(androidx.lifecycle.LifecycleOwner source) {
                    manager.unregisterReceiver(receiver);
                }
            });
        }
    }
}
