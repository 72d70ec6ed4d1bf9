/*
 * Registered as the plugin "module_main", this class is the main module's entry point for
 * home-screen, tab, navigation, notification, photo-browsing, settings, unread-count and tracking
 * calls. Callers get the instance through getInstance or getInterfaceImpl, which ask ModuleManager
 * for the object held under this class. Most methods share one shape: copy the static $surgeonFlag
 * into a local, ask InstrumentAPI.support whether a patch answers the method's id, and if so pass
 * the receiver and every argument, boxed into an Object array, to surgeon$dispatch and return its
 * result cast to the declared type. When support says no, the method falls back to a fixed
 * default: nothing for void methods, and null, false, 0, an empty string or a built-in URL
 * otherwise. The methods after isSchemeSupported do their own work instead, opening URLs through
 * the navigator artifact, delegating to the web runtime or relaunching the app's launch intent.
 */
package com.alibaba.dingtalk.launcherbase;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.alibaba.android.dingtalk.userbase.PwdManageInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.skin.CustomSkinObject;
import com.alibaba.android.dingtalkbase.skin.SkinItem;
import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.rimet.biz.home.widget.HomeActionBarButton;
import com.alibaba.android.task.base.interfaces.data.UnReadCountObject;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.promise.function.Consumer;
import com.alibaba.dingtalk.launcherbase.home.IHomeBottomTabProvider;
import com.alibaba.dingtalk.launcherbase.home.IHomeBurnChatEnterManager;
import com.alibaba.dingtalk.launcherbase.home.IHomeDrawerProvider;
import com.alibaba.dingtalk.launcherbase.home.IHomeMoreMenuManger;
import com.alibaba.dingtalk.launcherbase.home.NonStandardNavAppModel;
import com.alibaba.dingtalk.launcherbase.home.UnReadBadgeObject;
import com.alibaba.dingtalk.launcherbase.model.FileDownloadParam;
import com.alibaba.dingtalk.launcherbase.pay.IPaymentHelper;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.laiwang.photokit.browser.EncryptPhotoObjectsFetcher;
import com.alibaba.laiwang.photokit.browser.PagingPhotoObjectsFetcher;
import com.alibaba.laiwang.photokit.browser.PhotoObject;
import com.alibaba.laiwang.photokit.browser.PhotoObjectsFetcher;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.laiwang.idl.client.RequestHandler;

import java.util.List;
import java.util.Map;

import unnamed.LoadCallback;
import unnamed.TaskDescriptor;
import unnamed.HomeConfig;
import unnamed.ModuleListener;
import unnamed.BaseIMPlugin;
import unnamed.TaskEvent;
import unnamed.ModuleManager;
import unnamed.EventListener;

@RegisterPlugin("module_main")
public class MainModuleInterface extends BaseIMPlugin
{
    /**
     * Builds an instance with the superclass's default setup; the class holds no instance fields,
     * since its only field is static.
     */
    public MainModuleInterface()
    {
    }

    public MainModuleInterface(boolean register)
    {
        // The register flag goes straight to BaseIMPlugin; this class neither reads nor stores it.
        super(register);
    }

    /**
     * Unpatched, the result is whatever ModuleManager returns for MainModuleInterface.class, so
     * callers can get an object of a class other than this one if that is what the manager holds.
     */
    public static MainModuleInterface getInstance()
    {
        // The static hook is read once into a local so that the support check and the dispatch
        // that follows use the same object, even if the field is reassigned in between. Every
        // method below repeats this step for the same reason.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "115199452")) {
            // A static method has no receiver, so the argument array is empty. Every instance
            // method below instead puts this first, ahead of its own arguments in declaration
            // order.
            return (MainModuleInterface) surgeon.surgeon$dispatch("115199452", new Object[0]);
        }
        return ModuleManager.getInstance().getModule(MainModuleInterface.class);
    }

    /**
     * Unpatched, the callback is failed at once through onException with two empty strings, so a
     * caller waiting on it is not left hanging. A null callback is skipped, not dereferenced.
     */
    public void checkPermission(Callback<Boolean> callback)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-951323363")) {
            surgeon.surgeon$dispatch("-951323363", new Object[] { this, callback });
            // This return keeps a patched call from falling through to the failure branch; without
            // it the callback could hear from the patch and then also receive onException.
            return;
        }
        if (callback != null) {
            callback.onException("", "");
        }
    }

    // Hot-patch hook: when a patch is registered for a method id, the call is dispatched to it instead
    private static transient ISurgeon $surgeonFlag;

    /**
     * Unpatched, the consumer is never called, unlike checkPermission and loadData, which fail
     * their callbacks. Callers must not block waiting for a value.
     */
    public void fetchCountAsync(Consumer<String> consumer)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "575075863")) {
            surgeon.surgeon$dispatch("575075863", new Object[] { this, consumer });
        }
    }

    /**
     * Returns null, not an empty list, when unpatched, so callers must null-check before
     * iterating. The key is used only as a dispatch argument.
     */
    public List<NonStandardNavAppModel> getNavAppModels(String key)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-910229120")) {
            return (List) surgeon.surgeon$dispatch("-910229120", new Object[] { this, key });
        }
        return null;
    }

    /**
     * Like fetchCountAsync, it has a separate patch id, and when unpatched the consumer is never
     * invoked.
     */
    public void fetchStringAsync(Consumer<String> consumer)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-268034312")) {
            surgeon.surgeon$dispatch("-268034312", new Object[] { this, consumer });
        }
    }

    /**
     * Unpatched, it returns null, so code that builds an Intent from this Class must check first.
     */
    public Class getHomeActivityClass()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "838702379")) {
            return (Class) surgeon.surgeon$dispatch("838702379", new Object[] { this });
        }
        return null;
    }

    /**
     * The builder goes to the patch as is, to be changed in place. Unpatched, the notification
     * keeps exactly the settings the caller gave it, because no copy is made and nothing is
     * returned.
     */
    public void configureNotification(NotificationCompat.Builder builder)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1693372577")) {
            surgeon.surgeon$dispatch("1693372577", new Object[] { this, builder });
        }
    }

    /**
     * This hook and the window-focus, openPage and handleIntent hooks after it do nothing unless
     * patched. Each one forwards its Activity or Intent reference without checking it for null.
     */
    public void onHomeActivityCreated(Activity activity)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-323599577")) {
            surgeon.surgeon$dispatch("-323599577", new Object[] { this, activity });
        }
    }

    public void onWindowFocus(Activity homeActivity)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1789751857")) {
            surgeon.surgeon$dispatch("1789751857", new Object[] { this, homeActivity });
        }
    }

    /**
     * The url and params go to the patch unchanged. Unpatched, nothing opens; openUrl near the end
     * of the class is the path that always navigates.
     */
    public void openPage(Activity homeActivity, String url, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-616999323")) {
            surgeon.surgeon$dispatch("-616999323", new Object[] { this, homeActivity, url, params });
        }
    }

    public void handleIntent(Intent intent)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-837483169")) {
            surgeon.surgeon$dispatch("-837483169", new Object[] { this, intent });
        }
    }

    /**
     * Default path of the home page. getHomeUrl's default ends in this same path, but each method
     * has its own patch id, so patching one leaves the other's answer unchanged.
     */
    public String getHomeUrlPath()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2071224281")) {
            return (String) surgeon.surgeon$dispatch("-2071224281", new Object[] { this });
        }
        return "/ding/home.html";
    }

    /**
     * The int index is autoboxed to an Integer inside the argument array, as every primitive
     * argument passed to surgeon$dispatch is.
     */
    public void onTaskEventAt(TaskEvent event, int index)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1305766470")) {
            surgeon.surgeon$dispatch("-1305766470", new Object[] { this, event, index });
        }
    }

    /**
     * Unpatched, it returns null rather than an empty string, which differs from
     * resolveSchemeUrl's fallback.
     */
    public String getSchemeUrl()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1663598428")) {
            return (String) surgeon.surgeon$dispatch("1663598428", new Object[] { this });
        }
        return null;
    }

    /**
     * getMainPageUrl reads through this method, so a patch on this id changes both answers, while
     * a patch on getHomeUrlPath changes neither.
     */
    public String getHomeUrl()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-433070105")) {
            return (String) surgeon.surgeon$dispatch("-433070105", new Object[] { this });
        }
        return "https://qr.dingtalk.com/ding/home.html";
    }

    /**
     * newIndex is boxed like the index in onTaskEventAt. Unpatched, the tab change is not recorded
     * anywhere in this class.
     */
    public void onTabChanged(Activity activity, int newIndex, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1498018388")) {
            surgeon.surgeon$dispatch("1498018388", new Object[] { this, activity, newIndex, params });
        }
    }

    /**
     * Unpatched, the listener is not kept, so it is never notified, and removeSkinChangeListener
     * has nothing to undo.
     */
    public void addSkinChangeListener(IStandardSkinChangeListener listener)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1886469713")) {
            surgeon.surgeon$dispatch("-1886469713", new Object[] { this, listener });
        }
    }

    /**
     * The class has no field for the provider. A value set here is visible to getBottomTabProvider
     * only when both ids are patched; otherwise the getter returns null even right after a set.
     */
    public void setBottomTabProvider(IHomeBottomTabProvider provider)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2025277174")) {
            surgeon.surgeon$dispatch("-2025277174", new Object[] { this, provider });
        }
    }

    /**
     * Unpatched, it returns null for any name, including names that a tab shows a badge for.
     */
    public UnReadBadgeObject getUnreadBadge(String name)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1312482211")) {
            return (UnReadBadgeObject) surgeon.surgeon$dispatch("1312482211", new Object[] { this, name });
        }
        return null;
    }

    /**
     * Pairs with setBottomTabProvider through the patch only; see the note there on why a set does
     * not persist.
     */
    public IHomeBottomTabProvider getBottomTabProvider()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2126484234")) {
            return (IHomeBottomTabProvider) surgeon.surgeon$dispatch("2126484234", new Object[] { this });
        }
        return null;
    }

    /**
     * Like getBottomTabProvider, it reads nothing stored by setDrawerProvider unless both ids are
     * patched.
     */
    public IHomeDrawerProvider getDrawerProvider()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1771118118")) {
            return (IHomeDrawerProvider) surgeon.surgeon$dispatch("1771118118", new Object[] { this });
        }
        return null;
    }

    @Nullable
    public IHomeBurnChatEnterManager getBurnChatEnterManager(Activity homeActivity, HomeActionBarButton burnChatEnterButton)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-628013971")) {
            return (IHomeBurnChatEnterManager) surgeon.surgeon$dispatch("-628013971", new Object[] { this, homeActivity, burnChatEnterButton });
        }
        return null;
    }

    /**
     * Both the model and reset are forwarded as is; reset is boxed to a Boolean in the array.
     * Unpatched, it returns null exactly like the two-argument form.
     */
    @Nullable
    public IHomeBurnChatEnterManager getBurnChatEnterManagerForModel(Activity homeActivity, HomeActionBarButton burnChatEnterButton, HomeHeaderViewModel model, boolean reset)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-759156649")) {
            return (IHomeBurnChatEnterManager) surgeon.surgeon$dispatch("-759156649", new Object[] { this, homeActivity, burnChatEnterButton, model, reset });
        }
        return null;
    }

    /**
     * No field is written. An unpatched set is discarded, and getDrawerProvider keeps returning
     * null.
     */
    public void setDrawerProvider(IHomeDrawerProvider homeDrawerProvider)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-44444422")) {
            surgeon.surgeon$dispatch("-44444422", new Object[] { this, homeDrawerProvider });
        }
    }

    /**
     * resetHome, refreshHome and reloadHome each have their own patch id, so patching one does not
     * cause the others to do anything.
     */
    public void resetHome()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1290844952")) {
            surgeon.surgeon$dispatch("-1290844952", new Object[] { this });
        }
    }

    public void refreshHome()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2067636356")) {
            surgeon.surgeon$dispatch("2067636356", new Object[] { this });
        }
    }

    /**
     * savedInstanceState may be null when there is no saved state; it is forwarded without a check
     * either way.
     */
    public void onAppAttach(Context context, Bundle savedInstanceState)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-980371495")) {
            surgeon.surgeon$dispatch("-980371495", new Object[] { this, context, savedInstanceState });
        }
    }

    /**
     * isLaunchingHomeActivity is boxed and forwarded. Unpatched, application setup here does
     * nothing.
     */
    public void initApplication(Application application, boolean isLaunchingHomeActivity)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1738295396")) {
            surgeon.surgeon$dispatch("1738295396", new Object[] { this, application, isLaunchingHomeActivity });
        }
    }

    /**
     * Unpatched, it returns null for every activity, so the home's more menu has no manager unless
     * a patch supplies one.
     */
    public IHomeMoreMenuManger getMoreMenuManager(Activity currentActivity)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1499045132")) {
            return (IHomeMoreMenuManger) surgeon.surgeon$dispatch("1499045132", new Object[] { this, currentActivity });
        }
        return null;
    }

    /**
     * The count is not stored. An unpatched set is lost, and getBadgeCount reports 0 whatever was
     * set.
     */
    public void setBadgeCount(int badge)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1771069377")) {
            surgeon.surgeon$dispatch("1771069377", new Object[] { this, badge });
        }
    }

    /**
     * The dispatch result is cast to Integer and then unboxed, so a patch must return a non-null
     * Integer; a null would throw NullPointerException on this line. Unpatched, 0.
     */
    public int getBadgeCount()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-284154447")) {
            return (Integer) surgeon.surgeon$dispatch("-284154447", new Object[] { this });
        }
        return 0;
    }

    /**
     * The int result is unboxed from the patch's Integer in the same way as getBadgeCount.
     * Unpatched, 0 for any uri.
     */
    public int handleUriIntent(Activity currentActivity, Uri uri, Intent intent)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "566972375")) {
            return (Integer) surgeon.surgeon$dispatch("566972375", new Object[] { this, currentActivity, uri, intent });
        }
        return 0;
    }

    /**
     * This getter and getSettingsClass both return null unless patched, so callers must handle
     * having no target class.
     */
    public Class getLauncherClass()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1017682662")) {
            return (Class) surgeon.surgeon$dispatch("-1017682662", new Object[] { this });
        }
        return null;
    }

    public Class getSettingsClass()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-286677305")) {
            return (Class) surgeon.surgeon$dispatch("-286677305", new Object[] { this });
        }
        return null;
    }

    /**
     * The model is forwarded without inspection. Unpatched, every nav app reads as disabled, and
     * isNavAppVisible, which has a separate id, reports false as well.
     */
    public boolean isNavAppEnabled(NonStandardNavAppModel nonStandardNavAppModel)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1332733696")) {
            return (Boolean) surgeon.surgeon$dispatch("1332733696", new Object[] { this, nonStandardNavAppModel });
        }
        return false;
    }

    /**
     * Boolean results here and in every boolean getter below are cast and unboxed, so a patch must
     * return a non-null Boolean.
     */
    public boolean isNavEnabled()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2068614185")) {
            return (Boolean) surgeon.surgeon$dispatch("-2068614185", new Object[] { this });
        }
        return false;
    }

    /**
     * enabled is not kept. isNavEnabled stays false after setNavEnabled(true) unless both ids are
     * patched.
     */
    public void setNavEnabled(boolean enabled)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-609355931")) {
            surgeon.surgeon$dispatch("-609355931", new Object[] { this, enabled });
        }
    }

    /**
     * getHomeConfig and getLocalHomeConfig have separate ids. Patching one leaves the other
     * returning null.
     */
    public HomeConfig getHomeConfig()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2128620477")) {
            return (HomeConfig) surgeon.surgeon$dispatch("-2128620477", new Object[] { this });
        }
        return null;
    }

    /**
     * Like the other setters, it stores nothing itself; a later getHomeConfig sees the config only
     * through a patch.
     */
    public void setHomeConfig(HomeConfig config)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1127874502")) {
            surgeon.surgeon$dispatch("1127874502", new Object[] { this, config });
        }
    }

    public HomeConfig getLocalHomeConfig()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1892668633")) {
            return (HomeConfig) surgeon.surgeon$dispatch("1892668633", new Object[] { this });
        }
        return null;
    }

    /**
     * fileId and fileSize are boxed to Long and source to Integer, and the array keeps the
     * parameter order, which a patch must match when unpacking.
     */
    public void onFileOpened(Activity activity, long fileId, int source, String type, String md5, String url, String displayText, long fileSize)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-144948475")) {
            surgeon.surgeon$dispatch("-144948475", new Object[] { this, activity, fileId, source, type, md5, url, displayText, fileSize });
        }
    }

    /**
     * This is the first of the photo-browsing hooks. Each one takes the activity, a fetcher or
     * photo array, and a Bundle, forwards them as is, and does nothing unpatched.
     */
    public void onEncryptPhotoBrowse(Activity activityContext, EncryptPhotoObjectsFetcher photoFetcher, Message message, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "4063934")) {
            surgeon.surgeon$dispatch("4063934", new Object[] { this, activityContext, photoFetcher, message, params });
        }
    }

    public void onPhotoPreview(Activity activityContext, PhotoObjectsFetcher photoFetcher, PhotoObject photoObject, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "650145038")) {
            surgeon.surgeon$dispatch("650145038", new Object[] { this, activityContext, photoFetcher, photoObject, params });
        }
    }

    /**
     * orig is boxed to a Boolean between initialPhoto and params. The array order follows the
     * declaration, so a patch written for onPagingPhoto must not assume the same fetcher type.
     */
    public void onPhotoFetch(Activity activityContext, PhotoObjectsFetcher photoFetcher, PhotoObject initialPhoto, boolean orig, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1538859640")) {
            surgeon.surgeon$dispatch("1538859640", new Object[] { this, activityContext, photoFetcher, initialPhoto, orig, params });
        }
    }

    public void onPagingPhoto(Activity activityContext, PagingPhotoObjectsFetcher photoFetcher, PhotoObject initialPhoto, boolean orig, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "609711524")) {
            surgeon.surgeon$dispatch("609711524", new Object[] { this, activityContext, photoFetcher, initialPhoto, orig, params });
        }
    }

    public void onFetcherMessage(Activity activityContext, EncryptPhotoObjectsFetcher photoFetcher, Message message, boolean sendingFlag, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "972561864")) {
            surgeon.surgeon$dispatch("972561864", new Object[] { this, activityContext, photoFetcher, message, sendingFlag, params });
        }
    }

    /**
     * The photo array is passed by reference, so a patch that changes it changes the caller's
     * array too.
     */
    public void onPhotoObjects(Activity activityContext, PhotoObject[] photoList, PhotoObject currentPhoto, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "918036733")) {
            surgeon.surgeon$dispatch("918036733", new Object[] { this, activityContext, photoList, currentPhoto, params });
        }
    }

    /**
     * Three booleans are boxed in sequence (sdcard, simple, local), followed by remark, controlObj
     * and initialPhoto, matching the parameter list.
     */
    public void onPhotoBundle(Activity activityContext, Bundle photoBundle, boolean sdcard, boolean simple, boolean local, String remark, Object controlObj, PhotoObject initialPhoto)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2039996581")) {
            surgeon.surgeon$dispatch("-2039996581", new Object[] { this, activityContext, photoBundle, sdcard, simple, local, remark, controlObj, initialPhoto });
        }
    }

    /**
     * withUri, showDecrypt and showForward are boxed in that order after currentPhoto; params
     * comes last.
     */
    public void onPhotoBrowseFull(Activity activityContext, PhotoObject[] photoList, PhotoObject currentPhoto, boolean withUri, boolean showDecrypt, boolean showForward, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1131191803")) {
            surgeon.surgeon$dispatch("-1131191803", new Object[] { this, activityContext, photoList, currentPhoto, withUri, showDecrypt, showForward, params });
        }
    }

    /**
     * The array order differs from onPhotoObjects: params comes before the two booleans, and the
     * photo list comes last.
     */
    public void onPhotoArray(Activity activityContext, Bundle params, boolean hideSettings, boolean showForward, PhotoObject[] photoList)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1096512054")) {
            surgeon.surgeon$dispatch("1096512054", new Object[] { this, activityContext, params, hideSettings, showForward, photoList });
        }
    }

    public void onPhotoArrayObject(Activity activityContext, Bundle params, boolean sdcard, boolean local, PhotoObject[] photoList, PhotoObject currentPhoto)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1130914259")) {
            surgeon.surgeon$dispatch("-1130914259", new Object[] { this, activityContext, params, sdcard, local, photoList, currentPhoto });
        }
    }

    public void onPhotoPageShow(Activity activityContext, PhotoObject[] photoList, PhotoObject initialPhoto, boolean orig, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1024001221")) {
            surgeon.surgeon$dispatch("1024001221", new Object[] { this, activityContext, photoList, initialPhoto, orig, params });
        }
    }

    /**
     * compressSize is boxed to a Float. Unpatched, no presenter is made and null is returned, so
     * callers must check before starting compression.
     */
    public CompressorPresenter createCompressor(List<String> picPathList, float compressSize, @Nullable CompressorPresenter.ICompressorFactory.ICompressorView compressorView)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "103308541")) {
            return (CompressorPresenter) surgeon.surgeon$dispatch("103308541", new Object[] { this, picPathList, compressSize, compressorView });
        }
        return null;
    }

    /**
     * Without its own patch, it calls createCompressor with a compressSize of -1.0F. That call
     * runs createCompressor's own patch check, so a patch on createCompressor alone serves both
     * entry points.
     */
    public CompressorPresenter createDefaultCompressor(List<String> picPathList, @Nullable CompressorPresenter.ICompressorFactory.ICompressorView compressorView)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1193111515")) {
            return (CompressorPresenter) surgeon.surgeon$dispatch("-1193111515", new Object[] { this, picPathList, compressorView });
        }
        return createCompressor(picPathList, -1.0F, compressorView);
    }

    /**
     * False by default. isEnabledFlag and isDefaultEnabled are separate ids, and
     * isDefaultEnabled's fallback is true.
     */
    public boolean isEnabled()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1908835988")) {
            return (Boolean) surgeon.surgeon$dispatch("-1908835988", new Object[] { this });
        }
        return false;
    }

    /**
     * The skin object is not kept here; getCustomSkin returns null unless its own id is patched.
     */
    public void setCustomSkin(CustomSkinObject customSkin)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-943931127")) {
            surgeon.surgeon$dispatch("-943931127", new Object[] { this, customSkin });
        }
    }

    public CustomSkinObject getCustomSkin()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1941195719")) {
            return (CustomSkinObject) surgeon.surgeon$dispatch("1941195719", new Object[] { this });
        }
        return null;
    }

    /**
     * Unpatched, it returns the empty string, not null, so string operations on the result are
     * safe without a null check.
     */
    public String getAppName()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "544569909")) {
            return (String) surgeon.surgeon$dispatch("544569909", new Object[] { this });
        }
        return "";
    }

    /**
     * The event, module and unread listener registrations below keep no list of their own.
     * Unpatched, a listener is dropped and never called.
     */
    public void addEventListener(EventListener listener)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "177918198")) {
            surgeon.surgeon$dispatch("177918198", new Object[] { this, listener });
        }
    }

    public void addModuleListener(ModuleListener moduleListener)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-286280355")) {
            surgeon.surgeon$dispatch("-286280355", new Object[] { this, moduleListener });
        }
    }

    /**
     * triggerImmediately is only forwarded. Unpatched, there is no immediate call even when it is
     * true.
     */
    public void addUnreadListener(MessageUnreadUpdateListener unreadListener, boolean triggerImmediately)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1251747379")) {
            surgeon.surgeon$dispatch("-1251747379", new Object[] { this, unreadListener, triggerImmediately });
        }
    }

    public void removeModuleListener(ModuleListener moduleListener)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1317377368")) {
            surgeon.surgeon$dispatch("-1317377368", new Object[] { this, moduleListener });
        }
    }

    /**
     * syncFromServer is boxed and forwarded. Unpatched, the listener is never invoked, neither for
     * success nor for failure.
     */
    public void refreshUnread(boolean syncFromServer, ApiEventListener<Void> listener)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-677777864")) {
            surgeon.surgeon$dispatch("-677777864", new Object[] { this, syncFromServer, listener });
        }
    }

    /**
     * Unpatched, it returns null rather than a zero count, so readers must null-check before
     * reading fields.
     */
    public UnReadCountObject getUnreadCount()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "383462696")) {
            return (UnReadCountObject) surgeon.surgeon$dispatch("383462696", new Object[] { this });
        }
        return null;
    }

    /**
     * limit and retryCount are boxed to Integers. They have no effect when unpatched, because the
     * callback fails at once.
     */
    public void loadData(int limit, int retryCount, LoadCallback<Void> callback)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1992864172")) {
            surgeon.surgeon$dispatch("-1992864172", new Object[] { this, limit, retryCount, callback });
            // As in checkPermission, this return keeps a patched load from also triggering
            // onException on the same callback.
            return;
        }
        if (callback != null) {
            // onException receives two empty strings and a null third argument. A null callback is
            // skipped.
            callback.onException("", "", null);
        }
    }

    /**
     * Unpatched, nothing opens. openSchemeUrl(Activity, Uri, Bundle) below also lands here, so a
     * patch on this id covers both forms.
     */
    public void openSchemeUrl(Activity currentActivity, String url)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1626322146")) {
            surgeon.surgeon$dispatch("1626322146", new Object[] { this, currentActivity, url });
        }
    }

    /**
     * Unpatched, it returns an empty string, not the input url. For example, resolveSchemeUrl("a",
     * "b") returns "", so a caller that wants the original as a fallback must test for an empty
     * result.
     */
    public String resolveSchemeUrl(String url, String source)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1294448662")) {
            return (String) surgeon.surgeon$dispatch("1294448662", new Object[] { this, url, source });
        }
        return "";
    }

    /**
     * The download model is forwarded as is. Unpatched, no download starts and nothing is reported
     * back.
     */
    public void openFileDownload(Activity activityContext, FileDownloadParam openFileModel)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-376920896")) {
            surgeon.surgeon$dispatch("-376920896", new Object[] { this, activityContext, openFileModel });
        }
    }

    /**
     * getPaymentHelper and getPwdManager both return null unless patched. isPaymentEnabled, with a
     * separate id, returns false unpatched.
     */
    public IPaymentHelper getPaymentHelper(Activity currentActivity)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-143376131")) {
            return (IPaymentHelper) surgeon.surgeon$dispatch("-143376131", new Object[] { this, currentActivity });
        }
        return null;
    }

    public PwdManageInterface getPwdManager()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1605475005")) {
            return (PwdManageInterface) surgeon.surgeon$dispatch("-1605475005", new Object[] { this });
        }
        return null;
    }

    /**
     * Unpatched, the handler is never called, so a request made here gets no result and no error.
     */
    public void requestApi(String openUrl, RequestHandler<String> handler)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "97295645")) {
            surgeon.surgeon$dispatch("97295645", new Object[] { this, openUrl, handler });
        }
    }

    /**
     * Unpatched, it returns false for every uri, telling callers the uri was not handled and
     * leaving them to handle it themselves.
     */
    public boolean handleActivityUri(Activity homeActivity, Uri uri, Intent intent)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "693934356")) {
            return (Boolean) surgeon.surgeon$dispatch("693934356", new Object[] { this, homeActivity, uri, intent });
        }
        return false;
    }

    /**
     * Unlike openUrl further down, this does nothing unpatched, and it does not fall back to
     * openUrl.
     */
    public void openUri(Activity homeActivity, Uri uri, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1257918429")) {
            surgeon.surgeon$dispatch("-1257918429", new Object[] { this, homeActivity, uri, params });
        }
    }

    /**
     * This and the boolean state queries below each have their own id and default to false, so a
     * status that is not patched always reads as off, hidden or not ready.
     */
    public boolean isDebug()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1810666532")) {
            return (Boolean) surgeon.surgeon$dispatch("-1810666532", new Object[] { this });
        }
        return false;
    }

    public boolean isPaymentEnabled()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "921507039")) {
            return (Boolean) surgeon.surgeon$dispatch("921507039", new Object[] { this });
        }
        return false;
    }

    public boolean isBurnChatEnabled()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1741078528")) {
            return (Boolean) surgeon.surgeon$dispatch("1741078528", new Object[] { this });
        }
        return false;
    }

    public boolean isDrawerOpen()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-523263935")) {
            return (Boolean) surgeon.surgeon$dispatch("-523263935", new Object[] { this });
        }
        return false;
    }

    public boolean isHomeVisible()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1993786147")) {
            return (Boolean) surgeon.surgeon$dispatch("-1993786147", new Object[] { this });
        }
        return false;
    }

    public boolean isHomeReady()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "840308399")) {
            return (Boolean) surgeon.surgeon$dispatch("840308399", new Object[] { this });
        }
        return false;
    }

    /**
     * useLocal is boxed and forwarded. Unpatched, the task descriptor is ignored.
     */
    public void updateTask(TaskDescriptor taskDesc, boolean useLocal)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "786775235")) {
            surgeon.surgeon$dispatch("786775235", new Object[] { this, taskDesc, useLocal });
        }
    }

    /**
     * whichTab is boxed after eventKey. The three-argument form and onTaskEventAt have separate
     * ids and are patched on their own.
     */
    public void onTaskEvent(TaskEvent event, String eventKey, int whichTab)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-413352571")) {
            surgeon.surgeon$dispatch("-413352571", new Object[] { this, event, eventKey, whichTab });
        }
    }

    /**
     * This and the start, resume, pause, stop and destroy hooks further down only forward to the
     * patch. None of them keeps track of lifecycle state, so isVisible and isInForeground are not
     * updated by them.
     */
    public void onActivityCreate(Activity activityContext, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "57095641")) {
            surgeon.surgeon$dispatch("57095641", new Object[] { this, activityContext, params });
        }
    }

    /**
     * Unpatched, the value is not saved anywhere, so nothing in this class can read it back later.
     */
    public void saveString(String value)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-686556182")) {
            surgeon.surgeon$dispatch("-686556182", new Object[] { this, value });
        }
    }

    /**
     * The name is not kept. getCurrentTab returns null unpatched even after setCurrentTab.
     */
    public void setCurrentTab(String name)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "250114977")) {
            surgeon.surgeon$dispatch("250114977", new Object[] { this, name });
        }
    }

    public String getCurrentTab()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "570775021")) {
            return (String) surgeon.surgeon$dispatch("570775021", new Object[] { this });
        }
        return null;
    }

    /**
     * Unpatched, this hook and onActivityPreload do nothing with the activity.
     */
    public void onActivityReady(Activity activity)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-582731611")) {
            surgeon.surgeon$dispatch("-582731611", new Object[] { this, activity });
        }
    }

    /**
     * The id is boxed and forwarded. Unpatched, the notification is not posted, so callers get no
     * sign that nothing was shown.
     */
    public void notifyWithId(int id, Notification notification)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-902169723")) {
            surgeon.surgeon$dispatch("-902169723", new Object[] { this, id, notification });
        }
    }

    /**
     * Like notifyWithId, the notification is not posted unless a patch posts it.
     */
    public void showNotification(Notification notification)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1045854375")) {
            surgeon.surgeon$dispatch("1045854375", new Object[] { this, notification });
        }
    }

    public boolean isTabVisible()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "471049325")) {
            return (Boolean) surgeon.surgeon$dispatch("471049325", new Object[] { this });
        }
        return false;
    }

    /**
     * Unpatched, the message and throwable are dropped without logging, so errors reported here
     * leave no trace.
     */
    public void logError(String what, Throwable error)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1251702294")) {
            surgeon.surgeon$dispatch("1251702294", new Object[] { this, what, error });
        }
    }

    public void onActivityDestroy(Activity activityContext)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2014578569")) {
            surgeon.surgeon$dispatch("-2014578569", new Object[] { this, activityContext });
        }
    }

    public void onActivityStart(Activity activityContext, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1696452064")) {
            surgeon.surgeon$dispatch("1696452064", new Object[] { this, activityContext, params });
        }
    }

    public void onActivityStop(Activity activityContext)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2074796049")) {
            surgeon.surgeon$dispatch("2074796049", new Object[] { this, activityContext });
        }
    }

    public void onActivityPause(Activity activityContext)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1325353794")) {
            surgeon.surgeon$dispatch("1325353794", new Object[] { this, activityContext });
        }
    }

    public void onActivityResume(Activity activityContext, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2031012616")) {
            surgeon.surgeon$dispatch("2031012616", new Object[] { this, activityContext, params });
        }
    }

    /**
     * isVisible stays false unpatched, even after setVisible(true), because neither method stores
     * the flag.
     */
    public boolean isVisible()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "286560839")) {
            return (Boolean) surgeon.surgeon$dispatch("286560839", new Object[] { this });
        }
        return false;
    }

    public void onRefresh()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1136034877")) {
            surgeon.surgeon$dispatch("-1136034877", new Object[] { this });
        }
    }

    /**
     * isInit is boxed between bizType and eventDetail. Unpatched, the JSON report is discarded.
     */
    public void reportJson(String agentType, String bizType, boolean isInit, JSONObject eventDetail)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1434657331")) {
            surgeon.surgeon$dispatch("-1434657331", new Object[] { this, agentType, bizType, isInit, eventDetail });
        }
    }

    /**
     * trackEvent and trackEventWithCount have separate ids; patching one does not route the other.
     * counter is boxed to an Integer.
     */
    public void trackEvent(String eventName, Map<String, String> eventDetail)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-739158565")) {
            surgeon.surgeon$dispatch("-739158565", new Object[] { this, eventName, eventDetail });
        }
    }

    public void trackEventWithCount(String eventName, Map<String, String> eventDetail, int counter)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1439049592")) {
            surgeon.surgeon$dispatch("-1439049592", new Object[] { this, eventName, eventDetail, counter });
        }
    }

    public void onActivityPreload(Activity activity, Bundle bundle)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1960719063")) {
            surgeon.surgeon$dispatch("1960719063", new Object[] { this, activity, bundle });
        }
    }

    /**
     * Unpatched, it returns null, which getToken, getCurrentUserId and getAccountKey also return.
     */
    public String getSessionId()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1948744266")) {
            return (String) surgeon.surgeon$dispatch("1948744266", new Object[] { this });
        }
        return null;
    }

    /**
     * type and code are boxed to Integers, in the same order as the parameters, ahead of reason
     * and apiName.
     */
    public void reportStatus(int type, int code, String reason, String apiName)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "489432524")) {
            surgeon.surgeon$dispatch("489432524", new Object[] { this, type, code, reason, apiName });
        }
    }

    /**
     * Unpatched, nothing is cleared, and reads of the key through the settings getters are
     * unaffected.
     */
    public void clearKey(String key)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-429240369")) {
            surgeon.surgeon$dispatch("-429240369", new Object[] { this, key });
        }
    }

    public void setVisible(boolean visible)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-529241702")) {
            surgeon.surgeon$dispatch("-529241702", new Object[] { this, visible });
        }
    }

    /**
     * The result is unboxed from a Long, so a patch must return a non-null Long. Unpatched, 0L,
     * which isExpired does not consult.
     */
    public long getLastUpdateTime()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1055935902")) {
            return (Long) surgeon.surgeon$dispatch("-1055935902", new Object[] { this });
        }
        return 0L;
    }

    public boolean isLocked()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1795164162")) {
            return (Boolean) surgeon.surgeon$dispatch("1795164162", new Object[] { this });
        }
        return false;
    }

    /**
     * The long timestamp is boxed to a Long ahead of shareUrl. Unpatched, no badge changes, and
     * getBadgeCount still reports 0.
     */
    public void updateBadge(long newAppMessageTimeStamp, String shareUrl)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-196486760")) {
            surgeon.surgeon$dispatch("-196486760", new Object[] { this, newAppMessageTimeStamp, shareUrl });
        }
    }

    /**
     * The tab-selected, conversation-opened and changed notifications only forward to the patch;
     * unpatched, they have no effect.
     */
    public void onTabSelected(Activity homeActivity, String schemeUrl)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1526751408")) {
            surgeon.surgeon$dispatch("1526751408", new Object[] { this, homeActivity, schemeUrl });
        }
    }

    public void onConversationOpened(Activity homeActivity, Conversation conversation)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2098153753")) {
            surgeon.surgeon$dispatch("2098153753", new Object[] { this, homeActivity, conversation });
        }
    }

    public void notifyChanged()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1620223255")) {
            surgeon.surgeon$dispatch("1620223255", new Object[] { this });
        }
    }

    /**
     * The list reference is forwarded, not copied, so a patch that changes it changes the caller's
     * list.
     */
    public void updateNavList(List<String> list)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-118575920")) {
            surgeon.surgeon$dispatch("-118575920", new Object[] { this, list });
        }
    }

    /**
     * lastRead is boxed to a Boolean after the message. Unpatched, the read state is not forwarded
     * anywhere.
     */
    public void onMessageRead(Message message, boolean lastRead)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1977685410")) {
            surgeon.surgeon$dispatch("-1977685410", new Object[] { this, message, lastRead });
        }
    }

    public boolean isEnabledFlag()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-657672913")) {
            return (Boolean) surgeon.surgeon$dispatch("-657672913", new Object[] { this });
        }
        return false;
    }

    /**
     * Here the request and result codes are Strings. onActivityResultWithCodes takes ints in a
     * different order, and the two have separate ids.
     */
    public void onActivityResultCode(Activity homeActivity, String requestCode, String resultCode, int actionId)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1674459407")) {
            surgeon.surgeon$dispatch("1674459407", new Object[] { this, homeActivity, requestCode, resultCode, actionId });
        }
    }

    /**
     * The only state query here whose unpatched answer is true, so code that gates on it runs by
     * default.
     */
    public boolean isDefaultEnabled()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1592004369")) {
            return (Boolean) surgeon.surgeon$dispatch("-1592004369", new Object[] { this });
        }
        return true;
    }

    public boolean isNavAppVisible(NonStandardNavAppModel navApp)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-635187980")) {
            return (Boolean) surgeon.surgeon$dispatch("-635187980", new Object[] { this, navApp });
        }
        return false;
    }

    /**
     * qrAuthId is boxed to a Long. Unpatched, the timeout is ignored.
     */
    public void onTimeout(Activity homeActivity, long qrAuthId)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1754740891")) {
            surgeon.surgeon$dispatch("-1754740891", new Object[] { this, homeActivity, qrAuthId });
        }
    }

    public boolean isLoadingDone()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "960536931")) {
            return (Boolean) surgeon.surgeon$dispatch("960536931", new Object[] { this });
        }
        return false;
    }

    public boolean isCacheValid()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "513373696")) {
            return (Boolean) surgeon.surgeon$dispatch("513373696", new Object[] { this });
        }
        return false;
    }

    /**
     * Unpatched, it returns false for any timestamp; isExpired(0L), for example, is false, so
     * without a patch nothing is ever treated as expired.
     */
    public boolean isExpired(long timestamp)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2114420879")) {
            return (Boolean) surgeon.surgeon$dispatch("2114420879", new Object[] { this, timestamp });
        }
        return false;
    }

    /**
     * Unpatched, it returns "" whatever path and deptId are, not a URL built from them.
     */
    public String buildUrl(String path, String deptId)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1141154273")) {
            return (String) surgeon.surgeon$dispatch("1141154273", new Object[] { this, path, deptId });
        }
        return "";
    }

    public String getHostName()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1849952217")) {
            return (String) surgeon.surgeon$dispatch("1849952217", new Object[] { this });
        }
        return null;
    }

    /**
     * The two-argument form has its own id. The three-argument form below delegates here, so both
     * are false unpatched.
     */
    public boolean handleUri(Context context, Uri uri)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1848731370")) {
            return (Boolean) surgeon.surgeon$dispatch("-1848731370", new Object[] { this, context, uri });
        }
        return false;
    }

    public String getAccountKey()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "804356936")) {
            return (String) surgeon.surgeon$dispatch("804356936", new Object[] { this });
        }
        return null;
    }

    public void onResume()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1050567331")) {
            surgeon.surgeon$dispatch("1050567331", new Object[] { this });
        }
    }

    /**
     * The array order is homeActivity, actionId, requestCode, resultCode, following the
     * parameters, with each int boxed to an Integer.
     */
    public void onActivityResultWithCodes(Activity homeActivity, int actionId, int requestCode, int resultCode)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1098824742")) {
            surgeon.surgeon$dispatch("1098824742", new Object[] { this, homeActivity, actionId, requestCode, resultCode });
        }
    }

    /**
     * getSkinItem and applySkinItem have separate ids, so an applied item is not returned later
     * unless both are patched.
     */
    public SkinItem getSkinItem()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2123407775")) {
            return (SkinItem) surgeon.surgeon$dispatch("-2123407775", new Object[] { this });
        }
        return null;
    }

    public void applySkinItem(SkinItem skinItem)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-623970458")) {
            surgeon.surgeon$dispatch("-623970458", new Object[] { this, skinItem });
        }
    }

    /**
     * Unpatched, no header is created and null is returned, so the home must cope without one.
     */
    public BaseXHomeHeader createHomeHeader(Context context)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1528062846")) {
            return (BaseXHomeHeader) surgeon.surgeon$dispatch("-1528062846", new Object[] { this, context });
        }
        return null;
    }

    public boolean isKeyEnabled(String key)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1670386238")) {
            return (Boolean) surgeon.surgeon$dispatch("1670386238", new Object[] { this, key });
        }
        return false;
    }

    /**
     * The settings map and reportMap's map are forwarded by reference. Unpatched, neither map is
     * read.
     */
    public void updateSettings(Map<String, String> settings)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1002094273")) {
            surgeon.surgeon$dispatch("-1002094273", new Object[] { this, settings });
        }
    }

    public void reportMap(Map<String, Integer> settings, String result)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1255448655")) {
            surgeon.surgeon$dispatch("1255448655", new Object[] { this, settings, result });
        }
    }

    /**
     * Unpatched, the fallback is the last argument, isCache, not defaultValue.
     * getBooleanSetting("k", "true", 0L, false) returns false, with startTime boxed to a Long but
     * otherwise unused.
     */
    public boolean getBooleanSetting(@NonNull String settingKey, String defaultValue, long startTime, boolean isCache)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2001552874")) {
            return (Boolean) surgeon.surgeon$dispatch("2001552874", new Object[] { this, settingKey, defaultValue, startTime, isCache });
        }
        return isCache;
    }

    /**
     * Unlike getBooleanSetting and getBooleanFlag, the unpatched fallback is a constant false
     * rather than an argument; isQuery is only forwarded.
     */
    public boolean getBooleanParam(String configKey, String key, boolean isQuery)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1753717538")) {
            return (Boolean) surgeon.surgeon$dispatch("1753717538", new Object[] { this, configKey, key, isQuery });
        }
        return false;
    }

    /**
     * As with getBooleanSetting, the unpatched result is the isCache argument. getBooleanFlag("f",
     * "s", true) returns true.
     */
    public boolean getBooleanFlag(@NonNull String flagKey, String settingKey, boolean isCache)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1311506114")) {
            return (Boolean) surgeon.surgeon$dispatch("1311506114", new Object[] { this, flagKey, settingKey, isCache });
        }
        return isCache;
    }

    /**
     * Unpatched, it returns "" for any key, and getConfigValue does the same under its own id.
     */
    public String getStringByKey(String settingKey)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-789019734")) {
            return (String) surgeon.surgeon$dispatch("-789019734", new Object[] { this, settingKey });
        }
        return "";
    }

    /**
     * The unpatched fallback is isCache, the last String, not defaultValue. getStringSetting("k",
     * "d", 0L, "c") returns "c".
     */
    public String getStringSetting(@NonNull String settingKey, String defaultValue, long startTime, String isCache)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1621364133")) {
            return (String) surgeon.surgeon$dispatch("1621364133", new Object[] { this, settingKey, defaultValue, startTime, isCache });
        }
        return isCache;
    }

    /**
     * As with getStringSetting, the third argument is returned unpatched.
     * getStringSettingOrDefault("k", "d", null) returns null, not "d".
     */
    public String getStringSettingOrDefault(@NonNull String key, String defaultValue, String isCache)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "332558051")) {
            return (String) surgeon.surgeon$dispatch("332558051", new Object[] { this, key, defaultValue, isCache });
        }
        return isCache;
    }

    public String getToken()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "463506816")) {
            return (String) surgeon.surgeon$dispatch("463506816", new Object[] { this });
        }
        return null;
    }

    /**
     * Unlike the two getters above, the fallback ignores every argument and is the empty string.
     */
    public String getStringLookup(String key, String defaultValue, String isCache)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "597565159")) {
            return (String) surgeon.surgeon$dispatch("597565159", new Object[] { this, key, defaultValue, isCache });
        }
        return "";
    }

    public String getCurrentUserId()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1690279679")) {
            return (String) surgeon.surgeon$dispatch("1690279679", new Object[] { this });
        }
        return null;
    }

    /**
     * hasFocus is boxed after the activity. This hook and onWindowFocus have separate ids.
     */
    public void onActivityFocusChanged(Activity activity, boolean hasFocus)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-884764977")) {
            surgeon.surgeon$dispatch("-884764977", new Object[] { this, activity, hasFocus });
        }
    }

    public boolean isEmpty()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1625422119")) {
            return (Boolean) surgeon.surgeon$dispatch("1625422119", new Object[] { this });
        }
        return false;
    }

    public boolean isReady()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "899126732")) {
            return (Boolean) surgeon.surgeon$dispatch("899126732", new Object[] { this });
        }
        return false;
    }

    public boolean isFirstLaunch()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1519811419")) {
            return (Boolean) surgeon.surgeon$dispatch("-1519811419", new Object[] { this });
        }
        return false;
    }

    public boolean isInitialized()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "510989640")) {
            return (Boolean) surgeon.surgeon$dispatch("510989640", new Object[] { this });
        }
        return false;
    }

    public boolean isSupported()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "143105856")) {
            return (Boolean) surgeon.surgeon$dispatch("143105856", new Object[] { this });
        }
        return false;
    }

    public boolean isInForeground()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-825708548")) {
            return (Boolean) surgeon.surgeon$dispatch("-825708548", new Object[] { this });
        }
        return false;
    }

    public boolean isDarkMode()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "569019529")) {
            return (Boolean) surgeon.surgeon$dispatch("569019529", new Object[] { this });
        }
        return false;
    }

    /**
     * Unpatched, every path is judged invalid; isUrlSupported and isSchemeSupported answer false
     * the same way.
     */
    public boolean isPathValid(String path)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-178588685")) {
            return (Boolean) surgeon.surgeon$dispatch("-178588685", new Object[] { this, path });
        }
        return false;
    }

    /**
     * Removes nothing unpatched, matching addSkinChangeListener, which stored nothing.
     */
    public void removeSkinChangeListener(IStandardSkinChangeListener listener)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1075924856")) {
            surgeon.surgeon$dispatch("-1075924856", new Object[] { this, listener });
        }
    }

    /**
     * Unpatched, nothing opens. navigateTo, openPage and openUri are separate ids, and none of
     * them falls back to openUrl.
     */
    public void navigateTo(Activity activity, String url, Bundle params)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-210249824")) {
            surgeon.surgeon$dispatch("-210249824", new Object[] { this, activity, url, params });
        }
    }

    /**
     * The int is unboxed from the patch's Integer. Unpatched, 0, which callers cannot tell apart
     * from a color value of 0.
     */
    public int getThemeColor(Activity activity)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-464716307")) {
            return (Integer) surgeon.surgeon$dispatch("-464716307", new Object[] { this, activity });
        }
        return 0;
    }

    public String getConfigValue(String key)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1996428169")) {
            return (String) surgeon.surgeon$dispatch("-1996428169", new Object[] { this, key });
        }
        return "";
    }

    /**
     * Three Strings go in the order group, key, value. Unpatched, nothing is stored, so the string
     * setting getters still return their fallbacks.
     */
    public void setStringSetting(String group, String key, String value)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1209262144")) {
            surgeon.surgeon$dispatch("-1209262144", new Object[] { this, group, key, value });
        }
    }

    public void reloadHome()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-177163733")) {
            surgeon.surgeon$dispatch("-177163733", new Object[] { this });
        }
    }

    /**
     * Unpatched, nothing is released. The class holds no resources of its own beyond the static
     * hook.
     */
    public void releaseResources()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1950974784")) {
            surgeon.surgeon$dispatch("1950974784", new Object[] { this });
        }
    }

    /**
     * Lite, new-home and gray modes are separate ids, and all read false unpatched.
     */
    public boolean isLiteMode()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-979361700")) {
            return (Boolean) surgeon.surgeon$dispatch("-979361700", new Object[] { this });
        }
        return false;
    }

    public boolean isNewHomeEnabled()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "162252685")) {
            return (Boolean) surgeon.surgeon$dispatch("162252685", new Object[] { this });
        }
        return false;
    }

    public boolean isGrayMode()
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "695447841")) {
            return (Boolean) surgeon.surgeon$dispatch("695447841", new Object[] { this });
        }
        return false;
    }

    public boolean isUrlSupported(String url)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1695204975")) {
            return (Boolean) surgeon.surgeon$dispatch("-1695204975", new Object[] { this, url });
        }
        return false;
    }

    public boolean isSchemeSupported(String scheme)
    {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1794985295")) {
            return (Boolean) surgeon.surgeon$dispatch("-1794985295", new Object[] { this, scheme });
        }
        return false;
    }

    /**
     * Opens the page named by the bundle's "url" as a new intent of the main module; the base
     * opens nothing.
     */
    public void onActivityNewIntent(Activity activity, Bundle params)
    {
    }

    /**
     * Opens url from activity through the NAVIGATOR artifact, the params going along as extras.
     */
    public void openUrl(Activity activity, Uri url, final Bundle params)
    {
        // With no activity or url there is nothing to navigate from or to, so the call ends
        // quietly instead of reaching the navigator.
        if (activity == null || url == null) {
            return;
        }
        ((com.alibaba.doraemon.navigator.Navigator) com.alibaba.doraemon.Doraemon.getArtifact("NAVIGATOR")).from(activity).to(url.toString(), new com.alibaba.doraemon.navigator.IntentRewriter() {
            // The rewriter is the one place the caller's params reach the outgoing intent; params
            // is final so the anonymous class can capture it.
            @Override
            public Intent onIntentRewrite(Intent intent) {
                // With null params, the intent is left unchanged rather than given an empty set of
                // extras.
                if (params != null) {
                    intent.putExtras(params);
                }
                // The same intent object is returned, so the extras added above stay on the intent
                // the rewriter was handed.
                return intent;
            }
        });
    }

    /**
     * As openSchemeUrl(Activity, String); params are not read.
     */
    public void openSchemeUrl(Activity currentActivity, Uri url, Bundle params)
    {
        // A null uri is passed on as a null string instead of throwing here; the String overload
        // then goes through its own patch check, and unpatched it opens nothing.
        openSchemeUrl(currentActivity, url == null ? null : url.toString());
    }

    /**
     * Whether pages may open inside the odyssey shell; the base has no shell (false).
     */
    public boolean isOdysseySupported()
    {
        // No patch id guards this method, so only an override in a subclass can change the answer.
        return false;
    }

    /**
     * The main page: the home page (getHomeUrl).
     */
    public String getMainPageUrl()
    {
        // Reads through getHomeUrl, so unpatched it gives the built-in home URL, and a patch on
        // getHomeUrl's id changes this result as well.
        return getHomeUrl();
    }

    public static MainModuleInterface getInterfaceImpl()
    {
        // Same object as getInstance, including its patch path; this method has no id of its own.
        return getInstance();
    }

    /**
     * Whether the home's more menu may hide items; the base has none to hide (false).
     */
    public boolean supportsHiddenMoreItem()
    {
        // Like isOdysseySupported, it has no patch id, so the answer changes only in a subclass.
        return false;
    }

    /**
     * Hands the uri on to handleUri; the intent carries the caller's extras for the page.
     */
    public boolean handleUri(Context context, Uri uri, Intent intent)
    {
        // The intent is dropped, so the result depends only on context and uri; unpatched, it is
        // false.
        return handleUri(context, uri);
    }

    /**
     * Opens the bundle's url in the hybrid (web) page.
     */
    public void navToHybridPage(Activity activity, Bundle bundle)
    {
        // The activity and bundle are passed unchanged to the web-view runtime, with no null
        // checks here.
        com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle);
    }

    // group owner settings
    /** Goes back to the app's home (its launcher page), closing the pages above it. */
    public void navigateToMain(Activity activity, Bundle bundle) {
        // activity must be non-null, since both its package manager and its package name are read.
        // The returned intent points at the app's own launcher activity.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launchable activity, and
        // then nothing is started.
        if (intent == null) {
            return;
        }
        // If the launcher activity is already in the task, the activities above it are finished
        // rather than another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The bundle's extras go onto the launch intent only when a bundle is given; a null bundle
        // leaves the intent as the package manager built it.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started from the caller's activity, so the launch happens in that activity's task
        // context.
        activity.startActivity(intent);
    }
}
