/*
 * Base for pages that pick one of the group owner's organisations. onCreate takes the list from
 * the intent, or else fetches it for cid from the group service, and shows it through orgs behind
 * the list view. A tap passes the org at that position to the subclass's showUpgradeDialog.
 * updateGroupType writes a new group type into the local copy of a conversation.
 */
package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.models.GroupOrgIdsObject;
import com.alibaba.android.dingtalkim.models.OrgIdNameObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.IdRes3;
import unnamed.LayoutRes3;
import unnamed.RpcManager;
import unnamed.SpmTracker;

/**
 * Lists the organisations of the group owner (group "cid"); picking one hands it to
 * showUpgradeDialog. The organisations come with the intent ("intent_key_group_org_owner") or
 * from the group service.
 */
public abstract class GroupOrgSelectActivity extends IMBaseActivity {
    public String cid;
    public ListView listView;
    /**
     * The adapter wraps this list, so list positions equal indices here; the list's content is
     * replaced, but the field is never reassigned.
     */
    public final List<OrgIdNameObject> orgs = new ArrayList<>();

    public abstract void showUpgradeDialog(OrgIdNameObject data);

    public abstract String getSelectTitle();

    public String getCid() {
        return cid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes3.activity_group_org_select);
        setTitle(getSelectTitle());
        cid = getIntent().getStringExtra("cid");
        listView = (ListView) findViewById(IdRes3.list_view);
        // The listener is set before any data arrives; a tap can only happen once showOrgs has set
        // an adapter with rows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showUpgradeDialog(orgs.get(position));
            }
        });
        List<OrgIdNameObject> owners = getIntent().getParcelableArrayListExtra("intent_key_group_org_owner");
        // A present, non-empty intent list is used first. With none and no cid there is nothing to
        // load and the page closes; otherwise the server is asked.
        if (owners != null && !owners.isEmpty()) {
            showOrgs(owners);
        } else if (TextUtils.isEmpty(cid)) {
            finish();
        } else {
            RpcManager.getInstance().getGroupService().getUpgradeGroupOrgId(cid, SpmTracker.getInstance().newCallback(new ApiEventListener<GroupOrgIdsObject>() {
                @Override
                public void onDataReceived(GroupOrgIdsObject data) {
                    // A null reply or null ownerOrgIds shows an empty list instead of closing the
                    // page.
                    showOrgs(data == null ? null : data.ownerOrgIds);
                }

                @Override
                public void onException(String code, String reason) {
                    ActivityUtils.showError(code, reason);
                    // A failed fetch shows the error and closes the page.
                    finish();
                }
            }, ApiEventListener.class, this));
        }
    }

    public final void showOrgs(List<OrgIdNameObject> owners) {
        // Each call replaces the previous orgs and sets a new adapter; the rows show each org's
        // toString(), as ArrayAdapter does.
        orgs.clear();
        if (owners != null) {
            orgs.addAll(owners);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, orgs));
    }

    /** Keeps the group's new type on this device's copy of conversation cid. */
    public void updateGroupType(final long type, String cid) {
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    // The type is stored as a local extra string, so 2 becomes "2"; a null
                    // conversation or a failed lookup changes nothing.
                    conversation.updateLocalExtras("group_type", String.valueOf(type));
                }
            }

            @Override
            public void onException(String code, String reason) {
            }
        }, cid);
    }
}
