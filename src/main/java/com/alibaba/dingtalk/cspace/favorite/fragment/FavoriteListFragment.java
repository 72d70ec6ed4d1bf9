package com.alibaba.dingtalk.cspace.favorite.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

/**
 * The user's favorites as a list.
 */
public class FavoriteListFragment extends DingtalkBaseFragment {

    public final List<Long> favoriteIds = new ArrayList<>();
    public ArrayAdapter<Long> adapter;

    @Override
    public int getLayoutId() {
        return ResourceIds.space_favorite_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new ArrayAdapter<>(root.getContext(), android.R.layout.simple_list_item_1, favoriteIds);
        ((ListView) root.findViewById(ResourceIds.list_favorites)).setAdapter(adapter);
        return root;
    }

    /**
     * Drops a favorite deleted elsewhere from the list.
     */
    public void removeFavorite(long favId) {
        if (favoriteIds.remove(Long.valueOf(favId)) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
