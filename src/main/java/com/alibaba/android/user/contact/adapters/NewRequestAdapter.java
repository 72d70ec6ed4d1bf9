/*
 * Shows one row per item, with group join requests always before friend requests unless an
 * explicit dataList is given. Both kinds share one row layout, so getView resets the action view
 * on every bind to keep a recycled row's old state from showing. Tapping accept on a friend
 * request passes it to FriendRequestDataManager.accept; the row changes only when that request's
 * status reads ACCEPTED at a later bind.
 */
package com.alibaba.android.user.contact.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserSubDomain;
import com.alibaba.android.dingtalk.userbase.model.FriendRequestObject;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.contact.organization.localcontact.LocalContactDataManager;
import com.alibaba.android.user.contact.utils.FriendRequestDataManager;
import com.alibaba.wukong.idl.im.models.ApplyJoinGroupRecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the new-friend screen: requests to join the user's groups, then friend requests, each
 * friend request with its greeting and an accept button (or "added" once accepted).
 */
public class NewRequestAdapter extends BaseAdapter {
    /**
     * The two view types reported by getItemViewType. They agree with getViewTypeCount returning
     * 2.
     */
    private static final int TYPE_FRIEND = 0;
    private static final int TYPE_GROUP = 1;

    private final Activity activity;
    /**
     * Only the accept button of friend rows uses it.
     */
    private final FriendRequestDataManager requestDataManager;
    private final LocalContactDataManager localContactDataManager;
    private final String pageSource;
    private final UserSubDomain subDomain;
    /**
     * When non-null, it replaces the merged lists entirely, and the two lists below are then
     * ignored.
     */
    private List<Object> dataList;
    /**
     * Start empty, so the adapter shows no rows before any setter runs.
     */
    private List<FriendRequestObject> friendRequestList = new ArrayList<>();
    private List<ApplyJoinGroupRecordModel> groupRequestList = new ArrayList<>();

    public NewRequestAdapter(Activity activity, FriendRequestDataManager requestDataManager,
                             LocalContactDataManager localContactDataManager, String pageSource, UserSubDomain subDomain) {
        this.activity = activity;
        this.requestDataManager = requestDataManager;
        this.localContactDataManager = localContactDataManager;
        this.pageSource = pageSource;
        this.subDomain = subDomain;
    }

    /** The rows to show; until set, the group requests and then the friend requests. */
    public void setDataList(List<Object> dataList) {
        this.dataList = dataList;
    }

    /**
     * Must not be null while dataList is unset, because rows() copies this list and an ArrayList
     * cannot be built from null.
     */
    public void setFriendRequestList(List<FriendRequestObject> friendRequestList) {
        this.friendRequestList = friendRequestList;
    }

    /**
     * The same non-null rule as setFriendRequestList applies.
     */
    public void setGroupRequestList(List<ApplyJoinGroupRecordModel> groupRequestList) {
        this.groupRequestList = groupRequestList;
    }

    /**
     * Builds a new merged list on each call, so getCount, getItem and getItemViewType each copy
     * the lists. With 2 group requests and 3 friend requests, positions 0–1 are group rows and 2–4
     * are friend rows.
     */
    private List<Object> rows() {
        if (dataList != null) {
            return dataList;
        }
        List<Object> rows = new ArrayList<Object>(groupRequestList);
        rows.addAll(friendRequestList);
        return rows;
    }

    @Override
    public int getCount() {
        return rows().size();
    }

    @Override
    public Object getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow items when the data changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof ApplyJoinGroupRecordModel ? TYPE_GROUP : TYPE_FRIEND;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both row types use item_new_friend_request, so a recycled view may have belonged to
        // either kind.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_new_friend_request, parent, false);
        }
        TextView nameView = convertView.findViewById(R.id.request_name);
        TextView remarkView = convertView.findViewById(R.id.request_remark);
        TextView actionView = convertView.findViewById(R.id.request_action);
        Object item = getItem(position);
        if (item instanceof ApplyJoinGroupRecordModel) {
            ApplyJoinGroupRecordModel record = (ApplyJoinGroupRecordModel) item;
            nameView.setText(R.string.dt_group_request_title);
            remarkView.setText(record.applyText);
            // The action is hidden and its listener cleared, so a row recycled from a friend
            // request cannot accept anything.
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            return convertView;
        }
        final FriendRequestObject request = (FriendRequestObject) item;
        // Shows the uid when the profile or its nick is missing.
        nameView.setText(request.userProfileObject != null && request.userProfileObject.nick != null
                ? request.userProfileObject.nick : String.valueOf(request.uid));
        remarkView.setText(request.remark);
        actionView.setVisibility(View.VISIBLE);
        // An accepted request gets a disabled "added" label with no listener. Any other status
        // gets an enabled accept button.
        if (request.status == FriendRequestObject.FriendRequestStatus.ACCEPTED) {
            actionView.setText(R.string.dt_friend_request_accepted);
            actionView.setEnabled(false);
            actionView.setOnClickListener(null);
        } else {
            actionView.setText(R.string.dt_friend_request_accept);
            actionView.setEnabled(true);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter does not change the row itself. The label changes only once the
                    // request's status is ACCEPTED and the list is bound again.
                    requestDataManager.accept(request);
                }
            });
        }
        return convertView;
    }
}
