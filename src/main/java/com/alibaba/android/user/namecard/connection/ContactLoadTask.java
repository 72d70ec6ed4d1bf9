/*
 * Loads the stored local contacts into the owning activity's allContacts field on whatever thread
 * runs it. If the store comes back empty, it syncs the device contacts for the current user first
 * and then reads the store again. When profileByUid is still unset it fills it from the profile
 * cache. Results go back to the main thread as posted runnables: a contacts-loaded runnable only
 * when contacts exist, then a finish runnable; an exception instead posts a failure runnable.
 */
package com.alibaba.android.user.namecard.connection;

import android.app.Activity;

import com.alibaba.android.user.contact.utils.LocalContactHelper;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.AppContextHolder;
import unnamed.ContactDbManager;
import unnamed.ContactProfileCache;
import unnamed.MainThreadHandler2;

public class ContactLoadTask implements Runnable {
    private static transient ISurgeon $surgeonFlag;
    public final MyConnectionsActivity owner;
    public final Activity activity;
    public final MyConnectionsActivity.IPresenterListener listener;

    @Override
    public void run() {
        // When a surgeon patch is registered for this method id, the call is handed to it and the
        // rest of the body is skipped.
        if (InstrumentAPI.support($surgeonFlag, "832356960")) {
            $surgeonFlag.surgeon$dispatch("832356960", new Object[]{this});
            return;
        }

        try {
            owner.allContacts = ContactDbManager.getInstance().getLocalContactDao().queryAll();
            // Nothing stored yet: sync the device contacts, then read them again.
            if (owner.allContacts == null || owner.allContacts.size() == 0) {
                LocalContactHelper.syncLocalContacts(AppContextHolder.getInstance().getContext(),
                        com.alibaba.android.dingtalk.userbase.UserBaseManager.getInstance().getCurrentUid());
                owner.allContacts = ContactDbManager.getInstance().getLocalContactDao().queryAll();
            }

            // Only the most recent query counts here, so an empty store that stays empty after the
            // sync skips the loaded runnable.
            boolean ok = owner.allContacts != null && owner.allContacts.size() > 0;
            if (ok) {
                // A map that is already set, for example one holding profiles merged earlier, is
                // kept rather than replaced by the cache.
                if (owner.profileByUid == null) {
                    owner.profileByUid = ContactProfileCache.getProfileMap();
                }
                MainThreadHandler2.getHandler().post(new ContactsLoadedRunnable(this));
            }

            // This is posted whether or not contacts were found, and after the loaded runnable on
            // the same handler, so it runs after it.
            MainThreadHandler2.getHandler().post(new LoadFinishedRunnable(this));
        } catch (Exception e) {
            MainThreadHandler2.getHandler().post(new LoadFailedRunnable(this));
        }
    }

    public ContactLoadTask(MyConnectionsActivity owner, Activity activity,
            MyConnectionsActivity.IPresenterListener listener) {
        this.owner = owner;
        this.activity = activity;
        this.listener = listener;
    }
}
