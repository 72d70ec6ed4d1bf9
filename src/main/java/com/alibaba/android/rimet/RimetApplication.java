package com.alibaba.android.rimet;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

import com.laiwang.idl.server.ContactServer;
import com.laiwang.idl.server.LoginServer;

import java.lang.reflect.Constructor;

import unnamed.AppContextHolder;
import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The program's start: creates its own parts and registers them where their callers look them up
 * (plugin impls in unnamed.ModuleManager, the Doraemon artifacts, the stubs/ stand-ins).
 * Each part adds its lines in its own block; plugins are named by class (registerPlugin), so a
 * part whose classes are not in the build yet is skipped.
 */
public class RimetApplication extends Application {
    private static final String TAG = "RimetApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // part 01
        AppContextHolder.getInstance().init(this);
        Doraemon.init(this, Doraemon.MODE_RELEASE);
        Doraemon.registerArtifact("NAVIGATOR", new Navigator());
        registerPlugin("com.alibaba.dingtalk.launcherbase.MainModuleInterface");
        registerPlugin("unnamed.HomeUpdatePlugin");
        // part 02
        // part 03
        // part 04
        // part 05
        // part 06
        ModuleManager.getInstance().register(LoginIService.class, new LoginServer().client());
        ModuleManager.getInstance().register(ContactIService.class, new ContactServer());
        registerPlugin("com.alibaba.android.user.ContactInterfaceImpl");
        // part 07
        // part 08
        // part 09
        // part 10
        // part 11
        // part 12
    }

    /**
     * Registers the named plugin class (one marked @RegisterPlugin) in ModuleManager under itself
     * and every plugin class above it, so getInstance()/getInterfaceImpl() of its base finds it.
     * The plugin is made with its (true) constructor when it has one ("an implementation"),
     * otherwise with its no-argument one. A class that is not in this build is skipped.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object registerPlugin(String className) {
        Object plugin;
        try {
            Class<?> cls = Class.forName(className);
            Constructor<?> constructor;
            try {
                constructor = cls.getDeclaredConstructor(boolean.class);
                constructor.setAccessible(true);
                plugin = constructor.newInstance(true);
            } catch (NoSuchMethodException e) {
                constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                plugin = constructor.newInstance();
            }
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "plugin not in this build: " + className);
            return null;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "plugin cannot be created: " + className, e);
            return null;
        }
        for (Class c = plugin.getClass(); c != null && c != Object.class && c != BaseIMPlugin.class; c = c.getSuperclass()) {
            ModuleManager.getInstance().register(c, plugin);
        }
        return plugin;
    }
}
