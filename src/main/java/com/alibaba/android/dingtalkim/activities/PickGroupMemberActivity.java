/*
 * Shows the picker as a bare ListView. onCreate filters the group's member ids locally and asks
 * the contact service for their profiles. showMembers then fills `members` and the row labels in
 * the same loop, so a row position indexes `members`. confirm relies on that shared order: it
 * turns the checked rows into identities, broadcasts them and closes the page.
 */
package com.alibaba.android.dingtalkim.activities;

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
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.chat.member.arg.IMemberFilter;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.MemberInfo;
import unnamed.StringRes5;

/**
 * The group member picker (https://qr.dingtalk.com/pick_group_member.html, ActivityUtil.openPickGroupMember):
 * lists the members of group "conversation_id" (less the user with "filter_myself", those already
 * chosen in "key_request_select_user_list", and those "member_filter" does not take), one
 * ("count_limit" 1) or several. Confirming broadcasts the picks (choose_user_identities) as
 * "com.workapp.choose.people.from.group.member" with the caller's activity_identify and
 * intent_key_at_seed, and closes.
 */
public class PickGroupMemberActivity extends IMBaseActivity {
    /**
     * Holds the profiles in row order; confirm reads a checked row's profile from here by
     * position.
     */
    public ListView listView;
    public final List<UserProfileObject> members = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("key_pick_member_title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        listView = new ListView(this);
        // Only a limit of exactly 1 gives single choice. A missing extra (0) or any other number
        // allows several picks, and the count is not capped.
        listView.setChoiceMode(intent.getIntExtra("count_limit", 0) == 1
                ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        setContentView(listView);
        // An unknown id gives null, which the loop treats as a group with no members, so the list
        // ends up empty.
        ConversationImpl group = IMServer.getInstance().findConversation(intent.getStringExtra("conversation_id"));
        IMemberFilter filter = (IMemberFilter) intent.getSerializableExtra("member_filter");
        List<UserIdentityObject> chosen = intent.getParcelableArrayListExtra("key_request_select_user_list");
        List<Long> uids = new ArrayList<>();
        for (Long uid : group == null ? new ArrayList<Long>() : group.getMembers()) {
            // A member is skipped if any test hits: it is the current user and "filter_myself" is
            // set, the filter returns false for it, or its uid is already among the chosen
            // identities.
            if ((intent.getBooleanExtra("filter_myself", false) && uid == IMEngine.getUid())
                    || (filter != null && !filter.filter(new MemberInfo(uid)))
                    || (chosen != null && isChosen(chosen, uid))) {
                continue;
            }
            uids.add(uid);
        }
        // The list stays empty until onDataReceived calls showMembers; on failure only the error
        // is shown and no rows appear.
        ContactInterface.getInstance().getUserProfiles(true, uids, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> profiles) {
                showMembers(profiles);
            }

            @Override
            public void onException(String code, String reason) {
                ActivityUtils.showError(code, reason);
            }
        });
    }

    /**
     * Linear scan by uid that ignores null entries; each member costs one pass, e.g. 200 members
     * against 10 chosen is up to 2000 comparisons.
     */
    private static boolean isChosen(List<UserIdentityObject> chosen, long uid) {
        for (UserIdentityObject each : chosen) {
            if (each != null && each.uid == uid) {
                return true;
            }
        }
        return false;
    }

    public final void showMembers(List<UserProfileObject> profiles) {
        // Clearing first keeps `members` aligned with the new labels if profiles are delivered
        // more than once.
        members.clear();
        List<String> names = new ArrayList<>();
        for (UserProfileObject profile : profiles) {
            members.add(profile);
            // A profile with an empty nick is labelled by its uid, e.g. uid 1001 shows as "1001".
            names.add(TextUtils.isEmpty(profile.nick) ? String.valueOf(profile.uid) : profile.nick);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id onOptionsItemSelected checks to run confirm.
        menu.add(Menu.NONE, 1, 0, StringRes5.sure).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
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
        ArrayList<UserIdentityObject> picked = new ArrayList<>();
        // Rows map to `members` by position. With nothing checked, the broadcast still goes out,
        // carrying an empty list.
        for (int i = 0; i < members.size(); i++) {
            if (listView.isItemChecked(i)) {
                picked.add(UserIdentityObject.getUserIdentityObject(members.get(i)));
            }
        }
        // A missing "intent_key_at_seed" is sent as 0, and a missing "activity_identify" as null.
        Intent result = new Intent("com.workapp.choose.people.from.group.member")
                .putParcelableArrayListExtra("choose_user_identities", picked)
                .putExtra("activity_identify", getIntent().getStringExtra("activity_identify"))
                .putExtra("intent_key_at_seed", getIntent().getLongExtra("intent_key_at_seed", 0L));
        // Only receivers registered locally in this process get the result, and the page finishes
        // right after, so the caller has to be listening before it opens the picker.
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        finish();
    }
}
