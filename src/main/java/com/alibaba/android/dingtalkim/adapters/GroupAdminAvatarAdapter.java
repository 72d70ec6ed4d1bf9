/*
 * setAdmins rebuilds two lists. `admins` holds the profiles, and `items` holds them followed by
 * the two marker cells when the role is MASTER and there is at least one admin. The grid reads
 * only `items`, while the getters hand out copies of `admins`. getView draws each cell as a text
 * view and routes its click by comparing the item with the markers.
 */
package com.alibaba.android.dingtalkim.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * The admins of a group as a grid of names; the owner also gets an add and a remove cell at the end.
 */
public class GroupAdminAvatarAdapter extends BaseAdapter {
    public interface GroupAdminManageItemListener {
        void onAddAdminAction();

        void onRemoveAdminAction();

        void onAvatarClickAction(UserProfileObject profile);
    }

    private final List<UserProfileObject> admins = new ArrayList<>();
    /**
     * Mixed list of profiles and the ADD/REMOVE markers; grid positions index this list, not
     * `admins`.
     */
    private final List<Object> items = new ArrayList<>();
    private GroupAdminManageItemListener listener;
    private Conversation conversation;
    /**
     * Markers are matched by reference in getView, so only these two objects count as the add and
     * remove cells, not any equal string.
     */
    private static final Object ADD = "+";
    private static final Object REMOVE = "-";

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setItemListener(GroupAdminManageItemListener listener) {
        this.listener = listener;
    }

    public void setAdmins(List<UserProfileObject> profiles, Member.RoleType role) {
        admins.clear();
        if (profiles != null) {
            admins.addAll(profiles);
        }
        items.clear();
        items.addAll(admins);
        // A MASTER with no admins gets neither cell, so the grid stays empty; e.g. 3 admins for a
        // MASTER give 5 cells, and for any other role 3.
        if (role == Member.RoleType.MASTER && !admins.isEmpty()) {
            items.add(ADD);
            items.add(REMOVE);
        }
        notifyDataSetChanged();
    }

    public List<UserProfileObject> getAdmins() {
        // Each call returns a new copy, so callers cannot change the adapter's own list.
        return new ArrayList<>(admins);
    }

    public List<UserProfileObject> getAdminProfiles() {
        return getAdmins();
    }

    /** The admins only, without the add and remove cells. */
    public List<UserProfileObject> getItems() {
        return getAdmins();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView. The click listener is replaced on
        // each call, so a reused cell always acts on its current item.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        final Object item = items.get(position);
        if (item instanceof UserProfileObject) {
            view.setText(((UserProfileObject) item).nick);
        } else {
            view.setText(String.valueOf(item));
        }
        view.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (item == ADD) {
                listener.onAddAdminAction();
            } else if (item == REMOVE) {
                listener.onRemoveAdminAction();
            } else {
                listener.onAvatarClickAction((UserProfileObject) item);
            }
        });
        return view;
    }
}
