/*
 * Relays results from a contact picker and a group-conversation picker, which arrive as local
 * broadcasts, to one OnPickListener. A caller registers a receiver before a picker sends its
 * result and unregisters it afterwards. Each register call does nothing while its receiver field
 * is set, and each unregister clears the field so a later register works again. A receiver acts
 * only on its own action and only when the intent's activity_identify extra equals getRequestCode,
 * so proxies with distinct codes can listen at the same time without taking each other's results.
 */
package com.alibaba.dingtalk.cspace.functions.members;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;

public class MemberPickerProxy {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Read when a broadcast arrives, not at registration, so it can be replaced while receivers
     * are registered. When it is null, results are dropped.
     */
    public OnPickListener listener;

    /**
     * Supplies the code that tags this owner's picker request; it must equal the activity_identify
     * extra that comes back with the result.
     */
    public interface PickerRequestCodeProvider {
        String getPickerRequestCode();
    }

    public PickerRequestCodeProvider requestCodeProvider;

    public MemberPickerProxy(OnPickListener listener, PickerRequestCodeProvider requestCodeProvider) {
        this.listener = listener;
        this.requestCodeProvider = requestCodeProvider;
    }

    public final String getRequestCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "253966348")) {
            return (String) surgeon.surgeon$dispatch("253966348", new Object[]{this});
        }
        // Without a provider a fixed code is used, so every provider-less proxy shares it, and
        // each one with a registered receiver accepts the others' results.
        return requestCodeProvider != null ? requestCodeProvider.getPickerRequestCode() : "20170712";
    }

    public static LocalBroadcastManager getBroadcastManager() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-727122985")) {
            return (LocalBroadcastManager) surgeon.surgeon$dispatch("-727122985", new Object[0]);
        }
        // Uses the application context, so register and unregister reach the same manager
        // whichever component calls them.
        return LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getApplicationContext());
    }

    /**
     * Inner, non-static class, so it reads the enclosing proxy's listener and request code.
     */
    public class ContactPickerReceiver extends BroadcastReceiver {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onReceive(Context context, Intent intent) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1115231954")) {
                surgeon.surgeon$dispatch("1115231954", new Object[]{this, context, intent});
                return;
            }
            if (intent == null || !TextUtils.equals("com.workapp.choose.people.from.contact", intent.getAction())) {
                return;
            }
            String activityIdentify = intent.getStringExtra("activity_identify");
            if (!TextUtils.equals(getRequestCode(), activityIdentify)) {
                return;
            }
            List<UserIdentityObject> choosedContacts = intent.getParcelableArrayListExtra("choose_user_identities");
            List<OrgDeptObject> choosedOrgDepts = intent.getParcelableArrayListExtra("choose_department_array");
            // The broadcast is dropped only when both lists are null or empty. Otherwise one
            // argument passed to onPickContact may still be null, so the listener must accept null
            // for either list.
            if ((choosedContacts == null || choosedContacts.isEmpty()) && (choosedOrgDepts == null || choosedOrgDepts.isEmpty())) {
                return;
            }
            if (listener != null) {
                listener.onPickContact(choosedContacts, choosedOrgDepts);
            }
        }
    }

    public class GroupPickerReceiver extends BroadcastReceiver {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onReceive(Context context, Intent intent) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "2111703507")) {
                surgeon.surgeon$dispatch("2111703507", new Object[]{this, context, intent});
                return;
            }
            if (intent == null || !TextUtils.equals("choose_enterprise_group_conversation", intent.getAction())) {
                return;
            }

            String activityIdentify = intent.getStringExtra("activity_identify");
            if (!TextUtils.equals(getRequestCode(), activityIdentify)) {
                return;
            }

            ArrayList<MessageRecipientDataObject> selectedGroupList =
                    intent.getParcelableArrayListExtra("conversation");
            if (selectedGroupList == null || selectedGroupList.isEmpty()) {
                return;
            }

            List<Conversation> imConversationList = new ArrayList<>();
            // Keeps only group-conversation entries whose data is a DingtalkConversation with a
            // non-null mConversation. For example, three such entries with one null mConversation
            // yield two conversations.
            for (MessageRecipientDataObject o : selectedGroupList) {
                if (o != null && o.getType() == MessageRecipientDataObject.MessageDataType.GROUP_CONVERSATION
                        && o.getData() instanceof DingtalkConversation) {
                    DingtalkConversation c = (DingtalkConversation) o.getData();
                    if (c.mConversation != null) {
                        imConversationList.add(c.mConversation);
                    }
                }
            }

            // When filtering leaves nothing, the listener is not called at all, rather than
            // receiving an empty list.
            if (imConversationList.isEmpty()) {
                return;
            }

            if (listener != null) {
                listener.onPickGroup(imConversationList);
            }

        }
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so both callbacks run there.
     */
    public interface OnPickListener {
        void onPickContact(List<UserIdentityObject> choosedContacts, List<OrgDeptObject> choosedOrgDepts);
        void onPickGroup(List<Conversation> groups);
    }

    /**
     * Registration state: each field is non-null exactly while its receiver is registered through
     * this proxy.
     */
    public BroadcastReceiver contactReceiver;
    public BroadcastReceiver groupReceiver;

    public void registerContactReceiver() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1492656252")) {
            surgeon.surgeon$dispatch("-1492656252", new Object[]{this});
            return;
        }
        if (contactReceiver != null) {
            return;
        }

        contactReceiver = new ContactPickerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.workapp.choose.people.from.contact");
        // The filter admits only the contact action. onReceive still re-checks the action and also
        // requires a matching request code.
        getBroadcastManager().registerReceiver(contactReceiver, filter);
    }

    public void registerGroupReceiver() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1935980027")) {
            surgeon.surgeon$dispatch("-1935980027", new Object[]{this});
            return;
        }
        if (groupReceiver != null) {
            return;
        }

        groupReceiver = new GroupPickerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("choose_enterprise_group_conversation");
        getBroadcastManager().registerReceiver(groupReceiver, filter);
    }

    public void unregisterContactReceiver() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-991208483")) {
            surgeon.surgeon$dispatch("-991208483", new Object[]{this});
            return;
        }
        if (contactReceiver != null) {
            getBroadcastManager().unregisterReceiver(contactReceiver);
            contactReceiver = null;
        }
    }

    public void unregisterGroupReceiver() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1917581154")) {
            surgeon.surgeon$dispatch("-1917581154", new Object[]{this});
            return;
        }
        if (groupReceiver != null) {
            getBroadcastManager().unregisterReceiver(groupReceiver);
            groupReceiver = null;
        }
    }
}
