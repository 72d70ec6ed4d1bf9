/*
 * Starts the application in one fixed pass of onCreate. The context holder and account restore
 * come first, then plugins, server objects, sync handlers, activity callbacks and container
 * extensions in the order written. Most parts are named by string and built by reflection in
 * registerPlugin, registerService and runStartupTask. These helpers log and skip a class that is
 * absent or cannot be built, so one missing part does not stop the start. registerPlugin files
 * each plugin in ModuleManager under its class chain and direct interfaces, where callers later
 * look it up by any of those types.
 */
package com.alibaba.android.rimet;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.idl.services.UserIService;
import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

import com.laiwang.idl.server.ContactServer;
import com.laiwang.idl.server.LoginServer;
import com.laiwang.idl.server.UserServer;

import java.lang.reflect.Constructor;

import unnamed.AppContextHolder;
import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;
import unnamed.StartupTask;

/**
 * The program's start: creates its own parts and registers them where their callers look them up
 * (plugin impls in unnamed.ModuleManager, the Doraemon artifacts, the stubs/ stand-ins).
 * Each part adds its lines in its own block; plugins are named by class (registerPlugin), so a
 * part whose classes are not in the build yet is skipped.
 */
public class RimetApplication extends Application {
    /**
     * Tag of every warning and error the three reflective helpers log.
     */
    private static final String TAG = "RimetApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes before every registration in this method and is given the application object
        // itself, which lives as long as the process.
        AppContextHolder.getInstance().init(this);
        unnamed.AccountManager.getInstance().restore();
        // The artifact registry is initialised in release mode before the navigator artifact is
        // added to it on the next line.
        Doraemon.init(this, Doraemon.MODE_RELEASE);
        Doraemon.registerArtifact("NAVIGATOR", new Navigator());
        // Each plugin is built and filed when its call runs, so it is already registered when the
        // later lines of this method execute.
        registerPlugin("com.alibaba.dingtalk.launcherbase.MainModuleInterface");
        registerPlugin("unnamed.HomeUpdatePlugin");
        registerPlugin("unnamed.HomeMorePlusPlugin");
        registerPlugin("unnamed.RealmEcologicalOrgConfig");
        registerPlugin("com.alibaba.android.rimet.realm.idl.OperationPlanServer");
        // Runs synchronously here, after the five plugins above are registered and before
        // everything below; a missing or failing task is only logged.
        runStartupTask("unnamed.PreLoginGaeaInitTask");
        registerPlugin("com.alibaba.lightapp.runtime.LightAppRuntimeReverseInterfaceImpl");
        registerPlugin("com.alibaba.lightapp.runtime.WebViewInterfaceImpl");
        // Lifecycle callbacks are attached to the application, so they see the activities started
        // after this point.
        registerActivityLifecycleCallbacks(new com.alibaba.android.track.entrance.ShakeEntrance());
        registerPlugin("com.alibaba.android.dingtalkim.base.voice.v2.SpeechEngineTranscriber");
        registerActivityLifecycleCallbacks(new com.alibaba.android.dingtalkbase.widgets.voiceinput.VoiceInputEntrance());
        // Each registerService call builds a fresh server with its no-argument constructor and
        // files it under the interface named first; if either class is absent, the pair is skipped
        // with one warning.
        registerService("com.alibaba.android.dingtalkbase.translate.service.RealTimeSpeechTranslateService", "com.laiwang.idl.server.RealTimeSpeechTranslateServer");
        // Sync handlers go to the shared stream object. Some are passed as their own singletons,
        // others as new instances that exist only through this registration.
        com.alibaba.wukong.sync.SyncStream.getInstance().register(unnamed.SyncMessageHandler.getInstance());
        registerPlugin("com.laiwang.idl.server.FlashMinutesServer");
        registerService("com.dingtalk.dtiot_file.client.DeviceFileIService", "com.laiwang.idl.server.DeviceFileServer");
        registerPlugin("com.alibaba.android.flash.detail.FlashMinutesInterfaceImpl");
        registerService("com.alibaba.android.dingtalkim.models.idl.service.ImgResIService", "com.laiwang.idl.server.ImgResServer");
        registerPlugin("com.alibaba.android.dingtalkim.IMInterfaceImpl");
        com.alibaba.wukong.sync.SyncStream.getInstance().register(new unnamed.DingNewPopupWindowSyncHandler());
        com.alibaba.wukong.sync.SyncStream.getInstance().register(new unnamed.OrgMemAddRmdGuideSyncHandler());
        com.alibaba.wukong.sync.SyncStream.getInstance().register(new unnamed.QuitRoomNoticeHandler());
        com.alibaba.wukong.sync.SyncStream.getInstance().register(com.alibaba.android.user.namecard.utils.ExchangeCardHandler.getInstance());
        com.alibaba.wukong.sync.SyncStream.getInstance().register(com.alibaba.android.user.namecard.utils.CardRedDotHandler.getInstance());
        com.alibaba.wukong.sync.SyncStream.getInstance().register(com.alibaba.android.user.namecard.utils.CardNewsRedDotHandler.getInstance());
        // the home's resume runs the conference plugin's resume work (TelConfInterfaceImpl.releaseResources: the Ding password check)
        registerActivityLifecycleCallbacks(new com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompatAdapter() {
            @Override
            public void onActivityResumed(android.app.Activity activity) {
                // Fires on every resume of the launcher activity, including each return from
                // another screen, not only its first show; every other activity's resume does
                // nothing here.
                if (activity instanceof LauncherActivity) {
                    com.alibaba.dingtalk.telebase.TelConfInterface.getInstance().releaseResources();
                }
            }
        });
        // The login entry is the client object that the server returns, while the next lines file
        // the server objects themselves. These are direct class references, so unlike the
        // string-named parts they must be present at build time.
        ModuleManager.getInstance().register(LoginIService.class, new LoginServer().client());
        ModuleManager.getInstance().register(ContactIService.class, new ContactServer());
        ModuleManager.getInstance().register(UserIService.class, new UserServer());
        ModuleManager.getInstance().register(com.alibaba.android.user.idl.services.DpPlanIService.class, new com.laiwang.idl.server.DpPlanServer());
        ModuleManager.getInstance().register(com.alibaba.android.rimet.realm.idl.RealmManageIService.class, new com.laiwang.idl.server.RealmManageServer());
        ModuleManager.getInstance().register(com.alibaba.android.user.idl.services.OrgInviteIService.class, new com.laiwang.idl.server.OrgInviteServer());
        ModuleManager.getInstance().register(com.alibaba.android.user.idl.services.AiAvatarIService.class, new com.laiwang.idl.server.AiAvatarServer());
        registerPlugin("com.alibaba.android.user.ContactInterfaceImpl");
        registerService("com.alibaba.android.user.idl.services.OwnnessIService", "com.laiwang.idl.server.OwnnessServer");
        registerService("com.alibaba.android.user.idl.services.HRMEmpWithdrawIService", "com.laiwang.idl.server.HRMEmpWithdrawServer");
        registerPlugin("com.alibaba.odyssey.impl.OdysseyInterfaceImpl");
        registerPlugin("com.laiwang.idl.server.RecommendFeedServer");
        // These two services go to the registry reached through the interface's getInstance(), not
        // to ModuleManager, and are added after the plugin registration above.
        com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface.getInstance().registerService(
                com.alibaba.android.dingtalk.odyssey.base.services.INavigationService.class, new unnamed.OdysseyNavigationService());
        com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface.getInstance().registerService(
                com.alibaba.android.dingtalk.odyssey.base.services.IVoiceRecognitionService.class, new unnamed.OdysseyVoiceRecognitionService());
        // Extensions and plugins are passed to the container by class name; what happens to a name
        // it cannot load is decided by the container, not by the helpers here.
        com.alibaba.ariver.app.api.AppContainer.registerExtension("com.alibaba.lightapp.runtime.inside.impl.InsideAppLifeCycleExtension");
        com.alibaba.ariver.app.api.AppContainer.registerExtension("com.alibaba.lightapp.runtime.inside.impl.DTPrepareFailedInterceptorPointImpl");
        com.alibaba.ariver.app.api.AppContainer.registerPagePlugin("unnamed.ScreenshotPlugin");
        com.alibaba.ariver.app.api.AppContainer.registerPlugin("voiceRecorder", "com.alibaba.lightapp.runtime.plugin.media.VoiceRecorder");
        unnamed.PatronsGuard.initIfEnabled(this);
        registerService("com.dingtalk.dtiot_device_task.client.DeviceTaskIService", "com.laiwang.idl.server.DeviceTaskServer");
        registerService("com.dingtalk.dtiot_minutes.client.FlashMinutesCommerceLwpService", "com.laiwang.idl.server.FlashMinutesCommerceServer");
        registerPlugin("com.alibaba.dingtalk.dingerimpl.DingerInterfaceImpl");
        registerService("com.alibaba.dingtalk.interactiveroom.idl.service.StudyTogetherIService", "com.laiwang.idl.server.StudyTogetherServer");
        unnamed.ConfEngineStarter.start(this);
        registerService("com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAiInterpreterAppI", "com.laiwang.idl.server.MoziConfAiInterpreterServer");
        registerService("com.alibaba.android.mozisdk.mozi.idl.service.MoziShareAppService", "com.laiwang.idl.server.MoziShareServer");
        registerService("com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService", "com.laiwang.idl.server.MoziCoreServer");
        registerService("com.alibaba.android.mozisdk.mozi.idl.service.MoziPermissionAppService", "com.laiwang.idl.server.MoziPermissionServer");
        registerService("com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAIAgentAppI", "com.laiwang.idl.server.MoziConfAIAgentServer");
        registerService("com.alibaba.android.mozisdk.mozi.idl.service.MoziConfFunctionService", "com.laiwang.idl.server.MoziConfFunctionServer");
        // The same server class is named again further down for another interface; each call
        // builds its own instance, so the two interfaces get separate objects.
        registerService("com.alibaba.android.mozisdk.mozi.idl.service.MoziConfMemberAppI", "com.laiwang.idl.server.MoziConfServer");
        registerPlugin("com.laiwang.idl.server.LiveServer");
        // The returned instance is kept so its application-start hook can be called.
        Object teleConf = registerPlugin("com.alibaba.android.teleconf.impls.TelConfInterfaceImpl");
        // registerPlugin returns null when the class is missing or cannot be built, and null fails
        // instanceof. So onApplicationCreate runs only on a created instance of TelConfInterface.
        if (teleConf instanceof com.alibaba.dingtalk.telebase.TelConfInterface) {
            ((com.alibaba.dingtalk.telebase.TelConfInterface) teleConf).onApplicationCreate();
        }
        registerPlugin("com.alibaba.dingtalk.mzwa.impl.MzwaInterfaceImpl");
        registerService("com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService", "com.laiwang.idl.server.MoziConfServer");
        registerService("com.alibaba.android.teleconf.sdk.idl.service.DingPasswordAppI", "com.laiwang.idl.server.DingPasswordServer");
        registerService("com.alibaba.android.teleconf.sdk.idl.service.TeleConfConfigIService", "com.laiwang.idl.server.TeleConfConfigServer");
        registerPlugin("com.laiwang.idl.server.ExtensionNumServer");
        // The creator type is mapped to the holder's single shared instance rather than to a new
        // object.
        ModuleManager.getInstance().register(unnamed.ConfCreator.class, unnamed.ConfCreateNavigator.Holder.INSTANCE);
        registerPlugin("com.alibaba.android.teleconf.impls.TeleConfServices");
        registerService("com.alibaba.android.teleconf.sdk.idl.service.FusionCloudCallJsapiService", "com.laiwang.idl.server.FusionCloudCallServer");
        registerService("com.alibaba.dingtalk.watermark.client.CHKCommonIService", "com.laiwang.idl.server.CHKCommonServer");
        registerPlugin("com.alibaba.dingtalk.watermark.WaterMarkImpl");
        unnamed.SwipeActionRegistry.refreshSwipeActions();
        registerPlugin("com.alibaba.dingtalk.cspace.favorite.FavoriteInterfaceImpl");
        registerPlugin("com.alibaba.dingtalk.cspace.SpaceInterfaceImpl");
        registerPlugin("com.alibaba.alimei.mail.MailInterfaceImpl");
    }

    /**
     * Runs the named startup task (a StartupTask) with this application. A task that is not in
     * this build is skipped; one that fails is logged, and the start goes on.
     */
    public void runStartupTask(String className) {
        try {
            // Needs an accessible no-argument constructor, since no setAccessible is done. A class
            // that is not a StartupTask fails the cast with ClassCastException, which the
            // Throwable catch below takes.
            StartupTask task = (StartupTask) Class.forName(className).getDeclaredConstructor().newInstance();
            task.execute(new LaunchContext(this));
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "startup task not in this build: " + className);
        } catch (Throwable e) {
            Log.e(TAG, "startup task failed: " + className, e);
        }
    }

    /**
     * Registers the named plugin class (one marked @RegisterPlugin) in ModuleManager under itself
     * and every plugin class above it and the service interfaces they implement, so
     * getInstance()/getInterfaceImpl() of its base (or the service lookup) finds it.
     * The plugin is made with its (true) constructor when it has one ("an implementation"),
     * otherwise with its no-argument one. A class that is not in this build is skipped.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object registerPlugin(String className) {
        Object plugin;
        try {
            // Class.forName also runs the class's static initialiser on its first load.
            Class<?> cls = Class.forName(className);
            Constructor<?> constructor;
            try {
                // The boolean constructor is preferred when declared and is called with true. For
                // example, a class like ExclusiveInterface with both constructors is built as if
                // by new ExclusiveInterface(true).
                constructor = cls.getDeclaredConstructor(boolean.class);
                // setAccessible lets a private or package-private constructor be used.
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
        // Climbs from the plugin's own class and stops before BaseIMPlugin or Object, neither of
        // which is filed. For C extends B extends BaseIMPlugin, both C and B map to the same
        // instance; a chain without BaseIMPlugin runs up to Object.
        for (Class c = plugin.getClass(); c != null && c != Object.class && c != BaseIMPlugin.class; c = c.getSuperclass()) {
            ModuleManager.getInstance().register(c, plugin);
            // getInterfaces returns only the interfaces a class declares directly, so a parent of
            // such an interface is not filed on its own.
            for (Class service : c.getInterfaces()) {
                // java.* interfaces such as java.io.Serializable are skipped, so the plugin is not
                // filed under such broad platform types.
                if (!service.getName().startsWith("java.")) {
                    ModuleManager.getInstance().register(service, plugin);
                }
            }
        }
        // Lets the caller use the instance, as onCreate does with TelConfInterfaceImpl; a null
        // result means nothing was registered.
        return plugin;
    }

    /**
     * Registers an in-process server stand-in (stubs/) in ModuleManager under its service interface,
     * both named by class; skipped when either is not in this build.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void registerService(String serviceName, String serverName) {
        try {
            // The interface is loaded first, so if it is missing the pair is skipped even when the
            // server class exists.
            Class service = Class.forName(serviceName);
            // Uses only the no-argument constructor, without setAccessible, so a server whose
            // constructor is private ends in the error branch below.
            Object server = Class.forName(serverName).getDeclaredConstructor().newInstance();
            ModuleManager.getInstance().register(service, server);
        } catch (ClassNotFoundException e) {
            // Names both classes, since either lookup may be the one that failed.
            Log.w(TAG, "service not in this build: " + serviceName + " / " + serverName);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "server cannot be created: " + serverName, e);
        }
    }
}
