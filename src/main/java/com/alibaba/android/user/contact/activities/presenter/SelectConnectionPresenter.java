/*
 * Builds the connection list on each request. It reads every stored local contact, keeps those
 * with a positive uid whose cached profile marks them a connection, then returns only the slice
 * from cursor up to PAGE_SIZE further. init resets the paging. The view receives each slice
 * through showConnectionData, or noMoreData once the last slice has been handed out.
 */
package com.alibaba.android.user.contact.activities.presenter;

import com.alibaba.android.dingtalk.userbase.model.FriendObject;
import com.alibaba.android.dingtalk.userbase.model.LocalContactObject;
import com.alibaba.android.dingtalk.userbase.model.SelectConnectionObject;
import com.alibaba.android.dingtalkbase.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ContactDbManager;
import unnamed.ContactProfileCache;
import unnamed.ContactProfileInfo;

/**
 * Pages through the user's connections: the stored contacts whose account profile marks them a
 * connection, PAGE_SIZE at a time. The cursor is the index of the next page (0 before the first).
 */
public class SelectConnectionPresenter extends BasePresenter<SelectConnectionContract.View> {
    public static final int PAGE_SIZE = 20;

    private SelectConnectionObject request;
    private int cursor;
    /**
     * Guards against a second request while one is running. It is set and cleared within the same
     * getConnectionData call.
     */
    private boolean loading;
    /**
     * Starts true, so the first request always runs, even on an empty store.
     */
    private boolean hasMore = true;

    /**
     * Resets the cursor and hasMore but leaves loading as it is.
     */
    public void init(SelectConnectionObject request) {
        this.request = request;
        cursor = 0;
        hasMore = true;
    }

    public int getCursor() {
        return cursor;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * With 45 connections, three calls give rows 0–20, 20–40 and 40–45, and the third sets hasMore
     * to false; a fourth call only reaches noMoreData. With no connections, the first call shows
     * an empty page and sets hasMore to false.
     */
    public void getConnectionData() {
        SelectConnectionContract.View view = getView();
        // Nothing happens without a view, and the cursor stays where it was.
        if (loading || view == null) {
            return;
        }
        if (!hasMore) {
            view.noMoreData();
            return;
        }
        loading = true;
        List<FriendObject> all = new ArrayList<>();
        Map<Long, ContactProfileInfo> profiles = ContactProfileCache.getProfileMap();
        // The full list is rebuilt from the database and the profile cache on every page, so
        // changes between calls shift what the cursor points at.
        for (LocalContactObject contact : ContactDbManager.getInstance().getLocalContactDao().queryAll()) {
            ContactProfileInfo profile = profiles.get(contact.uid);
            if (contact.uid > 0 && profile != null && profile.isConnection) {
                FriendObject friend = new FriendObject();
                friend.uid = contact.uid;
                // Falls back to the stored contact name when the profile has no nick.
                friend.name = profile.nick != null ? profile.nick : contact.name;
                all.add(friend);
            }
        }
        // Clamping to all.size() keeps subList in range if the list shrank below the cursor since
        // the last page.
        int from = Math.min(cursor, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        cursor = to;
        hasMore = to < all.size();
        loading = false;
        // Hands over a copy of the slice, so the view never holds a sublist backed by the local
        // list all.
        view.showConnectionData(new ArrayList<>(all.subList(from, to)));
    }
}
