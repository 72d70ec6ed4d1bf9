/*
 * Hosts a mini-app page for the user's connections and adds search and add items to its toolbar.
 * When the native bridge is set up, it registers a handler for the page's local_contact_count
 * call. That handler asks for the contacts permission through ContactPermissionHelper, and once
 * the permission is held it starts ContactLoadTask on a new thread. The task fills allContacts and
 * profileByUid. loadContacts then fetches profiles for the uids that collectMissingUids returns,
 * merges them into profileByUid, rebuilds connectionContacts, and gives the listener the total
 * contact count, which is sent back to the mini app as JSON. Permission results reach the helper
 * through onRequestPermissionsResult.
 */
package com.alibaba.android.user.namecard.connection;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.permission.annotation.NeedsPermission;
import com.alibaba.android.dingtalk.permission.annotation.OnNeverAskAgain;
import com.alibaba.android.dingtalk.permission.annotation.OnPermissionDenied;
import com.alibaba.android.dingtalk.permission.annotation.RuntimePermissions;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.LocalContactObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.namecard.base.MiniEAppBaseActivity;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.miniapp.IMiniAppCallExternalNativeListener;
import com.alibaba.lightapp.runtime.miniapp.IMiniAppExternalNativeCallback;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.AttrRes;
import unnamed.CollectionUtils4;
import unnamed.ContactProfileInfo;
import unnamed.ContactProfileUtils;
import unnamed.DimenRes;
import unnamed.IconFontDrawable;
import unnamed.LoginFlowHelper;
import unnamed.ResourceUtils;
import unnamed.RouteUrls;
import unnamed.SpmTracker;
import unnamed.StringRes4;

@RuntimePermissions
public class MyConnectionsActivity extends MiniEAppBaseActivity {
    private static transient ISurgeon $surgeonFlag;

    public final int primaryFlag = 1;
    public final int secondaryFlag = 0;

    /**
     * Written by ContactLoadTask off the main thread; it may be null or empty until that task has
     * finished.
     */
    public List<LocalContactObject> allContacts;
    /**
     * Keyed by contact uid; it stays null until ContactLoadTask fills it from the profile cache,
     * and loadContacts merges fetched profiles into it.
     */
    public HashMap<Long, ContactProfileInfo> profileByUid = null;
    /**
     * Rebuilt from scratch on every filterConnections call, so it never holds entries left over
     * from an earlier run.
     */
    public List<LocalContactObject> connectionContacts = new ArrayList<>();

    public IconFontDrawable getAddMenuIcon() {
        // When a surgeon patch is registered for this method id, its result is returned and the
        // local body is skipped; the same pattern opens each method below.
        if (InstrumentAPI.support($surgeonFlag, "-1062659606")) {
            return (IconFontDrawable) $surgeonFlag.surgeon$dispatch("-1062659606", new Object[]{this});
        }

        ColorStateList colors = null;
        // Reads the toolbar foreground colour from the theme so the icon matches the toolbar text;
        // colors stays null if the attribute cannot be read.
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{
                AttrRes.ui_common_base_ui_attr_toolbarForegroundColor
        });
        if (ta != null) {
            colors = ta.getColorStateList(0);
            // The TypedArray is recycled right after its one value is read, as the Android API
            // requires.
            ta.recycle();
        }

        IconFontDrawable drawable = new IconFontDrawable(getString(StringRes4.icon_add), colors);
        // Both sides use the same dp24 dimension, so the icon is square.
        drawable.setIconWidth(ResourceUtils.getDimenPx(DimenRes.dp24));
        drawable.setIconHeight(ResourceUtils.getDimenPx(DimenRes.dp24));
        return drawable;
    }

    public IconFontDrawable getSearchMenuIcon() {
        if (InstrumentAPI.support($surgeonFlag, "-1402405609")) {
            return (IconFontDrawable) $surgeonFlag.surgeon$dispatch("-1402405609", new Object[]{this});
        }

        ColorStateList colors = null;
        // Same theme lookup as the add icon, so both toolbar icons share one tint.
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{
                AttrRes.ui_common_base_ui_attr_toolbarForegroundColor
        });
        if (ta != null) {
            colors = ta.getColorStateList(0);
            ta.recycle();
        }

        IconFontDrawable drawable = new IconFontDrawable(getString(StringRes4.icon_search), colors);
        drawable.setIconWidth(ResourceUtils.getDimenPx(DimenRes.dp24));
        drawable.setIconHeight(ResourceUtils.getDimenPx(DimenRes.dp24));
        return drawable;
    }

    // Collects contacts flagged as connections; the list is dropped when it grows past ten.
    public final void filterConnections() {
        if (InstrumentAPI.support($surgeonFlag, "1385783433")) {
            $surgeonFlag.surgeon$dispatch("1385783433", new Object[]{this});
            return;
        }

        // Clearing first means a null or empty profile map leaves the list empty rather than
        // keeping old results.
        connectionContacts.clear();
        if (profileByUid != null && !profileByUid.isEmpty()) {
            // allContacts is read without a null check here, so profiles must only be present once
            // the load task has set the contact list.
            for (LocalContactObject contact : allContacts) {
                if (contact == null) continue;
                long uid = contact.uid;
                // Contacts with a uid of zero or less, or with no known profile, are skipped.
                if (uid <= 0L || !profileByUid.containsKey(uid)) continue;
                ContactProfileInfo profile = profileByUid.get(contact.uid);
                if (profile != null && profile.isConnection) connectionContacts.add(contact);
                // The scan stops once the list reaches 13 entries. With 13 matches the loop breaks
                // and the check below clears the list; with exactly 10 matches the list is kept.
                if (connectionContacts.size() > 12) break;
            }
            if (connectionContacts.size() > 10) connectionContacts.clear();
        }
    }

    public final void loadContacts(Activity activity, IPresenterListener listener) {
        if (InstrumentAPI.support($surgeonFlag, "748260398")) {
            $surgeonFlag.surgeon$dispatch("748260398", new Object[]{this, activity, listener});
            return;
        }

        // When the returned list is empty, no request is made and the result is reported straight
        // from the profiles already held.
        List<Long> uids = ContactProfileUtils.collectMissingUids(allContacts, profileByUid);
        if (CollectionUtils4.isEmpty(uids)) {
            filterConnections();
            if (listener != null) {
                // The count passed on is the size of all local contacts, not of
                // connectionContacts, and it is 0 when the list is null.
                listener.onSuccess(allContacts != null ? allContacts.size() : 0);
            }
            return;
        }

        // Both the data path and the error path filter and then report success, so loadContacts
        // never calls the listener's onFail.
        ApiEventListener apiListener = new ApiEventListener<List<UserProfileObject>>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(List<UserProfileObject> list) {
                if (InstrumentAPI.support($surgeonFlag, "-1217393595")) {
                    $surgeonFlag.surgeon$dispatch("-1217393595", new Object[]{this, list});
                    return;
                }

                // A null or empty response merges nothing, but the listener is still answered.
                if (list != null && !list.isEmpty()) {
                    // Fetched profiles are merged into the shared map, so a later loadContacts
                    // call can reuse them.
                    ContactProfileUtils.mergeProfiles(list, profileByUid);
                }
                filterConnections();
                if (listener != null) {
                    listener.onSuccess(allContacts != null ? allContacts.size() : 0);
                }
            }

            @Override
            public void onException(String code, String msg) {
                if (InstrumentAPI.support($surgeonFlag, "-821301072")) {
                    $surgeonFlag.surgeon$dispatch("-821301072", new Object[]{this, code, msg});
                    return;
                }

                // A failed profile fetch still answers the listener, using whatever profiles were
                // already in the map.
                filterConnections();
                if (listener != null) {
                    listener.onSuccess(allContacts != null ? allContacts.size() : 0);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                // Progress updates are only offered to a surgeon patch; nothing else happens here.
                if (InstrumentAPI.support($surgeonFlag, "-1546482987")) {
                    $surgeonFlag.surgeon$dispatch("-1546482987", new Object[]{this, data, progress});
                }
            }
        };

        ApiEventListener callback = apiListener;
        // With an activity, the listener is wrapped by EventButler's newCallback together with
        // that activity; without one, the raw listener is passed.
        if (activity != null) {
            callback = ((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                    .newCallback(apiListener, ApiEventListener.class, activity);
        }

        ContactInterface.getInterfaceImpl().getUserProfiles(uids, callback);
    }

    public final void registerContactCountCallback() {
        if (InstrumentAPI.support($surgeonFlag, "-213113129")) {
            $surgeonFlag.surgeon$dispatch("-213113129", new Object[]{this});
            return;
        }

        // The map pairs page "connection" with the single method "local_contact_count"; this is
        // the set the native listener is registered for.
        Map<String, List<String>> pages = new HashMap<>();
        List<String> methods = new ArrayList<>();
        methods.add("local_contact_count");
        pages.put("connection", methods);

        miniAppInstance.setCallExternalNativeListener(pages, new IMiniAppCallExternalNativeListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onCallNative(String page, String method,
                                     JSONObject params, IMiniAppExternalNativeCallback callback) {
                if (InstrumentAPI.support($surgeonFlag, "629976650")) {
                    $surgeonFlag.surgeon$dispatch("629976650", new Object[]{this, page, method, params, callback});
                    return;
                }

                // Calls that arrive without a callback get no work and no answer.
                if (callback != null) {
                    final IMiniAppExternalNativeCallback holdCallback = callback;
                    // The result object is shared by both outcomes: onFail puts 0 under
                    // localContactCount and onSuccess puts the loaded count.
                    final JSONObject result = new JSONObject();
                    // The answer may arrive much later, after the permission dialog and the
                    // background load, through the listener below.
                    ContactPermissionHelper.requestContactsPermission(MyConnectionsActivity.this, new IPresenterListener() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void onFail() {
                            if (InstrumentAPI.support($surgeonFlag, "-325196650")) {
                                $surgeonFlag.surgeon$dispatch("-325196650", new Object[]{this});
                                return;
                            }

                            // If the activity is no longer alive, no result is sent and the
                            // mini-app callback stays unanswered.
                            if (ActivityUtils.isAlive(MyConnectionsActivity.this)) {
                                result.put("localContactCount", 0);
                                holdCallback.onResult(result);
                            }
                        }

                        @Override
                        public void onSuccess(int contactCount) {
                            if (InstrumentAPI.support($surgeonFlag, "-1963912656")) {
                                $surgeonFlag.surgeon$dispatch("-1963912656", new Object[]{this, contactCount});
                                return;
                            }

                            if (ActivityUtils.isAlive(MyConnectionsActivity.this)) {
                                result.put("localContactCount", contactCount);
                                holdCallback.onResult(result);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (InstrumentAPI.support($surgeonFlag, "1827356736")) {
            $surgeonFlag.surgeon$dispatch("1827356736", new Object[]{this, requestCode, resultCode, data});
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the mini app only when an instance exists.
        if (this.miniAppInstance != null) {
            this.miniAppInstance.sendActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (InstrumentAPI.support($surgeonFlag, "1511152770")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("1511152770", new Object[]{this, menu});
        }

        // Item id 1 is search and id 0 is add; onOptionsItemSelected switches on these same ids.
        MenuItem searchItem = menu.add(0, 1, 0, this.getString(StringRes4.global_search));
        searchItem.setIcon(getSearchMenuIcon())
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        searchItem.setVisible(true);

        MenuItem addItem = menu.add(0, 0, 0, this.getString(StringRes4.dt_robot_add_robot_to_group));
        addItem.setIcon(getAddMenuIcon())
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        addItem.setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (InstrumentAPI.support($surgeonFlag, "1389083962")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("1389083962", new Object[]{this, item});
        }

        // Every case, including unmatched ids, still falls through to the superclass handler after
        // its own action.
        switch (item.getItemId()) {
            case 0:
                // Opens the add page through the tracker, rewriting the intent to carry a true
                // show_header_f2f_create_group extra.
                SpmTracker.from(this)
                        .to(RouteUrls.ADD_PAGE_URL, new IntentRewriter() {
                            private static transient ISurgeon $surgeonFlag;

                            @Override
                            public Intent onIntentRewrite(Intent intent) {
                                if (InstrumentAPI.support($surgeonFlag, "614562366")) {
                                    return (Intent) $surgeonFlag.surgeon$dispatch("614562366", new Object[]{this, intent});
                                }
                                intent.putExtra("show_header_f2f_create_group", true);
                                return intent;
                            }
                        });
                break;
            case 1:
                LoginFlowHelper.openMiniApp(this, "type=newFace", "pages/search/search", "YOUR_MINI_APP_ID");
                break;
            case android.R.id.home:
                // The home button closes this activity.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (InstrumentAPI.support($surgeonFlag, "1539969607")) {
            $surgeonFlag.surgeon$dispatch("1539969607", new Object[]{this, requestCode, permissions, grantResults});
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Called after the superclass, and the helper acts only on request code 0.
        ContactPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void initTitleBar() {
        if (InstrumentAPI.support($surgeonFlag, "1310387636")) {
            $surgeonFlag.surgeon$dispatch("1310387636", new Object[]{this});
            return;
        }

        super.initTitleBar();
        this.mActionBar.setTitle(getString(StringRes4.dt_user_connection_my_connection));
    }

    @Override
    public void initNativeBridge() {
        if (InstrumentAPI.support($surgeonFlag, "1222246263")) {
            $surgeonFlag.surgeon$dispatch("1222246263", new Object[]{this});
            return;
        }

        super.initNativeBridge();
        // Registers the local_contact_count handler right after the base bridge set-up has run.
        registerContactCountCallback();
    }

    @OnNeverAskAgain({"android.permission.READ_CONTACTS"})
    public void onContactsNeverAskAgain() {
        if (InstrumentAPI.support($surgeonFlag, "1067981254")) {
            $surgeonFlag.surgeon$dispatch("1067981254", new Object[]{this});
        }
    }

    @OnPermissionDenied({"android.permission.READ_CONTACTS"})
    public void onContactsPermissionDenied() {
        if (InstrumentAPI.support($surgeonFlag, "-1953019865")) {
            $surgeonFlag.surgeon$dispatch("-1953019865", new Object[]{this});
        }
    }

    @NeedsPermission({"android.permission.READ_CONTACTS"})
    public void loadContactsWithPermission(IPresenterListener listener) {
        if (InstrumentAPI.support($surgeonFlag, "-299908232")) {
            $surgeonFlag.surgeon$dispatch("-299908232", new Object[]{this, listener});
            return;
        }

        runContactLoadTask(this, listener);
    }

    public void runContactLoadTask(Activity activity, IPresenterListener listener) {
        if (InstrumentAPI.support($surgeonFlag, "-1230961355")) {
            $surgeonFlag.surgeon$dispatch("-1230961355", new Object[]{this, activity, listener});
            return;
        }

        // Starts the load on the thread object from ActivityUtils.createThread, so the database
        // read and the contact sync happen off the calling thread.
        ActivityUtils.createThread("MyConnectionsActivity").start(new ContactLoadTask(this, activity, listener));
    }

    @Override
    public String getPageName() {
        if (InstrumentAPI.support($surgeonFlag, "-2040345196")) {
            return (String) $surgeonFlag.surgeon$dispatch("-2040345196", new Object[]{this});
        }
        return "Mai_My";
    }

    @Override
    public String getPageSpmCnt() {
        if (InstrumentAPI.support($surgeonFlag, "-1599785438")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1599785438", new Object[]{this});
        }
        return "a2o5v.12302843";
    }

    /**
     * onSuccess receives the total local contact count; the bridge handler sends 0 to the mini app
     * when onFail is called.
     */
    public interface IPresenterListener {
        void onSuccess(int contactCount);

        void onFail();
    }
}
