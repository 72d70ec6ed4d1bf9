/*
 * Loads the signed-in user's favorites from FavoriteServer each time its view is created and shows
 * their summaries in a simple ListView. favoriteIds and summaries are parallel lists, so index i
 * of one belongs to index i of the other. The ArrayAdapter is backed by summaries itself, so
 * removeFavorite edits both lists at the same index and then notifies the adapter.
 */
package com.alibaba.dingtalk.cspace.favorite.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.laiwang.idl.cspace.FavoriteServer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

/**
 * The user's favorites (kept by the favorites server) as a list.
 */
public class FavoriteListFragment extends DingtalkBaseFragment {

    public final List<Long> favoriteIds = new ArrayList<>();
    public final List<String> summaries = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return ResourceIds.space_favorite_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Cleared first so that a re-created view does not list each favorite twice.
        favoriteIds.clear();
        summaries.clear();
        for (FavoriteServer.Favorite favorite : FavoriteServer.getInstance().list(UserContext.getInstance().getCurrentUid())) {
            favoriteIds.add(favorite.id);
            summaries.add(favorite.summary);
        }
        adapter = new ArrayAdapter<>(root.getContext(), android.R.layout.simple_list_item_1, summaries);
        ((ListView) root.findViewById(ResourceIds.list_favorites)).setAdapter(adapter);
        return root;
    }

    /**
     * Drops a favorite deleted elsewhere from the list.
     */
    public void removeFavorite(long favId) {
        int index = favoriteIds.indexOf(favId);
        if (index >= 0) {
            // index is an int, so this removes by position; passing a Long would remove by value
            // instead.
            favoriteIds.remove(index);
            summaries.remove(index);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
