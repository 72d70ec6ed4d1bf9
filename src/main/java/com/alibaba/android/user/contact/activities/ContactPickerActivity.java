/*
 * onCreate reads its settings from the intent, loads the uid list for the org id, then loads the
 * profiles for those uids and fills the list. contacts and the list rows are filled in the same
 * order, so row i is always contacts.get(i); confirm() relies on this to turn checked rows into
 * users. A failure at either loading stage shows an error and leaves the list empty.
 */
package com.alibaba.android.user.contact.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.ActivityLogicInjecter;
import com.alibaba.android.user.idl.services.ContactIService;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.InviteFlowHelper;
import unnamed.LoadCallback;
import unnamed.ServiceLocator2;
import unnamed.StringRes4;

/**
 * The contact picker (ContactInterface.startContactPicker): lists whom the signed-in user may pick
 * (the members of "choose_enterprise_oid", or their friends and colleagues), one ("choose_mode" 1)
 * or several. Confirming hands the picks (choose_user_ids, choose_user_identities) to the
 * caller's "choose_people_from_contact_logic", else broadcasts them as
 * "com.workapp.choose.people.from.contact" with the caller's activity_identify, and closes.
 */
public class ContactPickerActivity extends DingtalkBaseActivity {
    public ListView listView;
    public final List<UserProfileObject> contacts = new ArrayList<>();
    /**
     * Deserialized from the intent and null when the extra is absent. When set, confirm()
     * delegates to it instead of finishing, and onDestroy forwards to it.
     */
    private ActivityLogicInjecter logic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default title is kept when the extra is missing or empty.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        logic = (ActivityLogicInjecter) getIntent().getSerializableExtra("choose_people_from_contact_logic");
        listView = new ListView(this);
        // Only 1 gives single choice; any other value, including the default 0 when the extra is
        // absent, allows several. The rows use the multiple-choice layout in both modes.
        listView.setChoiceMode(getIntent().getIntExtra("choose_mode", 0) == 1
                ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        setContentView(listView);
        // A missing org id is passed as 0.
        ServiceLocator2.getService(ContactIService.class).listContacts(getIntent().getLongExtra("choose_enterprise_oid", 0L),
                new LoadCallback<List<Long>>() {
                    @Override
                    public void onLoadSuccess(List<Long> uids) {
                        // The profiles are fetched in a second, nested call once the uid list
                        // arrives. Both stages report failures the same way, through
                        // ActivityUtils.showError.
                        ContactInterface.getInstance().getUserProfiles(true, uids, new ApiEventListener<List<UserProfileObject>>() {
                            @Override
                            public void onDataReceived(List<UserProfileObject> profiles) {
                                showContacts(profiles);
                            }

                            @Override
                            public void onException(String code, String reason) {
                                ActivityUtils.showError(code, reason);
                            }
                        });
                    }

                    @Override
                    public void onException(String code, String reason, Throwable cause) {
                        ActivityUtils.showError(code, reason);
                    }
                });
    }

    /**
     * Replaces any earlier contents of contacts. Each label is the nick, or the uid when the nick
     * is empty: uid 1001 with an empty nick shows "1001".
     */
    public final void showContacts(List<UserProfileObject> profiles) {
        contacts.clear();
        List<String> names = new ArrayList<>();
        for (UserProfileObject profile : profiles) {
            contacts.add(profile);
            names.add(TextUtils.isEmpty(profile.nick) ? String.valueOf(profile.uid) : profile.nick);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id that onOptionsItemSelected matches to call confirm().
        menu.add(Menu.NONE, 1, 0, StringRes4.sure).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            confirm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void confirm() {
        ArrayList<UserIdentityObject> users = new ArrayList<>();
        // Walks by index over contacts, so checked positions map back to profiles only because
        // showContacts keeps the two in the same order. With nothing checked, users and uids end
        // up empty.
        for (int i = 0; i < contacts.size(); i++) {
            if (listView.isItemChecked(i)) {
                users.add(UserIdentityObject.getUserIdentityObject(contacts.get(i)));
            }
        }
        // uids follows the order of users, so choose_user_ids and choose_user_identities line up
        // index by index.
        long[] uids = new long[users.size()];
        for (int i = 0; i < uids.length; i++) {
            uids[i] = users.get(i).uid;
        }
        // The same intent serves the logic, the broadcast and the activity result.
        Intent result = new Intent("com.workapp.choose.people.from.contact")
                .putExtra("choose_user_ids", uids)
                .putParcelableArrayListExtra("choose_user_identities", users)
                .putExtra("activity_identify", getIntent().getStringExtra("activity_identify"));
        // The invite-flow hook runs before either branch, so it fires whether or not logic is set.
        if (getIntent().getBooleanExtra("invite_flow", false)) {
            InviteFlowHelper.onPicked(users);
        }
        // With logic set, the page neither broadcasts, sets a result nor finishes.
        if (logic != null) {
            // the caller's logic goes on from this page (e.g. creates the group and opens its chat)
            logic.doLogic(this, new Object[]{result});
            return;
        }
        // Broadcasts first, then sets the result and finishes, so both a listening receiver and a
        // caller using startActivityForResult get the picks.
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onDestroy() {
        // Forwards to logic before the base teardown.
        if (logic != null) {
            logic.onDestroy();
        }
        super.onDestroy();
    }
}
