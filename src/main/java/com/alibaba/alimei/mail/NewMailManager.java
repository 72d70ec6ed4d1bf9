/*
 * Keeps in memory whether new-mail notifications are on, both globally and for each account, using
 * shared preferences as the stored values, and tells registered listeners when either changes. One
 * instance is created lazily with double-checked locking. The constructor reads the global flag
 * once and registers a preference listener. That listener refreshes the global flag and the
 * per-account cache whenever their keys are written. Per-account values are read on first request
 * and then served from the cache until the listener replaces them. Listeners are added and removed
 * by callers and get either the global or the per-account callback.
 */
package com.alibaba.alimei.mail;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MailLogger;
import unnamed.NumberParser;
import unnamed.PreferenceUtils;

public class NewMailManager {

    public Context context;

    /**
     * Volatile so that the unlocked first check in getInstance never sees a half-built instance.
     */
    public static volatile NewMailManager instance;

    public boolean mailNotificationEnabled;

    public List<OnNewMailSwitchChangedListener> switchListeners;

    public Map<String, Boolean> accountNotificationCache;

    /**
     * Only the context passed on the first call is used; contexts passed on later calls are
     * ignored once the instance exists.
     */
    public static NewMailManager getInstance(Context context) {
        if (null == instance) {
            synchronized (NewMailManager.class) {
                if (null == instance) {
                    instance = new NewMailManager(context);
                }
            }
        }
        return instance;
    }

    public NewMailManager(Context context) {
        // The application context is stored so the long-lived singleton does not hold on to
        // whichever component created it.
        this.context = context.getApplicationContext();
        this.switchListeners = new ArrayList<OnNewMailSwitchChangedListener>();
        this.accountNotificationCache = new HashMap<>();
        this.mailNotificationEnabled = readMailNotificationPref();
        try {
            // If registering fails, the error is only logged, and the global flag stays at the
            // value read above.
            PreferenceUtils.getSharedPreferences(this.context).registerOnSharedPreferenceChangeListener(preferenceListener);
        } catch (Exception e) {
            MailLogger.logAll("NewMailManager"," PreferenceUtils.getSharedPreferences ",e.getMessage());
        }
    }

    public boolean isMailNotificationEnabled() {
        return mailNotificationEnabled;
    }

    public boolean readMailNotificationPref() {
        String value = null;
        try {
            // The default "1" means notifications count as enabled when nothing is stored.
            value = PreferenceUtils.getString(context,
                    "pref_key_mail_notification", "1");
        } catch (Exception e) {
            MailLogger.logThrowable("NewMailManager",e);
            // fall back to reading the stored value in whatever type it was saved as
            try {
                value = String
                        .valueOf(PreferenceUtils.getValue(context, "pref_key_mail_notification"));
            } catch (Exception ex) {
                MailLogger.logThrowable("NewMailManager",e);
            }
        }
        // A value of "01" or "1" means enabled, and so does "true" in any letter case; any other
        // value, such as "0", gives false.
        return "01".equals(value) || "1".equals(value) || "true".equals(value.toLowerCase());
    }

    public boolean readAccountNotificationPref(String account) {
        // An empty account is never looked up or cached.
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        // The key is the prefix followed by the account, for example
        // "pref_key_account_notification_enable:bob". A missing key defaults to enabled.
        return PreferenceUtils.getBoolean(context,
                StringUtils.concat("pref_key_account_notification_enable:", account),
                true);
    }

    public boolean isAccountNotificationEnabled(String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        // A cached entry is changed only by the preference listener, so the first read for each
        // account decides the value until that key is written.
        if (accountNotificationCache.containsKey(account)) {
            return NumberParser.toBoolean(accountNotificationCache.get(account));
        }
        boolean enabled = readAccountNotificationPref(account);
        accountNotificationCache.put(account, enabled);
        return enabled;
    }

    /**
     * The listener is held in a field because SharedPreferences keeps registered listeners only
     * through weak references.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {

                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    if (TextUtils.isEmpty(key)) {
                        MailLogger.log(
                                "NewMailManager",
                                "onSharedPreferenceChanged fail for key is empty");
                        return;
                    }
                    if (TextUtils.equals(key, "pref_key_mail_notification")) {
                        boolean enabled = readMailNotificationPref();
                        // Global listeners are notified only when the value actually changes.
                        if (mailNotificationEnabled != enabled) {
                            mailNotificationEnabled = enabled;
                            notifyGlobalChanged();
                        }
                    } else {
                        // Keys that are neither the global key nor an account key are ignored.
                        if (key.startsWith("pref_key_account_notification_enable:")) {
                            // For "pref_key_account_notification_enable:bob" the parts are the
                            // prefix and "bob". For the bare prefix, split drops the trailing
                            // empty part, so the length is 1 and the else branch logs it.
                            String[] parts = key.split(":");
                            if (null != parts && parts.length >= 2) {
                                String account = parts[1];
                                boolean enabled = readAccountNotificationPref(account);
                                accountNotificationCache.put(account, enabled);
                                // Account listeners are notified on every write to the key, even
                                // when the value is unchanged.
                                notifyAccountChanged(account, enabled);
                            } else {
                                MailLogger.logAll("NewMailManager",
                                        StringUtils.concat("onSharedPreferenceChanged failed for split return null, key: "), key);
                            }
                        }
                    }
                }
    };

    public final void notifyAccountChanged(String account, boolean enabled) {
        if (null == this.switchListeners || this.switchListeners.isEmpty()) {
            return;
        }
        for (OnNewMailSwitchChangedListener listener : this.switchListeners) {
            listener.onPushChanged(account, enabled);
        }
    }

    public final void notifyGlobalChanged() {
        if (null == this.switchListeners || this.switchListeners.isEmpty()) {
            return;
        }
        for (OnNewMailSwitchChangedListener listener : this.switchListeners) {
            listener.onPushChanged(this.mailNotificationEnabled);
        }
    }

    /**
     * The one-argument callback carries the global switch, and the two-argument callback carries a
     * single account's switch.
     */
    public interface OnNewMailSwitchChangedListener {

        void onPushChanged(boolean enabled);

        void onPushChanged(String account, boolean enabled);
    }

    /**
     * Null and already-registered listeners are skipped, so each listener gets one callback per
     * change.
     */
    public synchronized void addSwitchListener(OnNewMailSwitchChangedListener listener) {
        if (null == listener) {
            return;
        }
        if (!this.switchListeners.contains(listener)) {
            this.switchListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added has no effect.
     */
    public synchronized void removeSwitchListener(OnNewMailSwitchChangedListener listener) {
        this.switchListeners.remove(listener);
    }
}
