/*
 * Shows a ListView of red packets from WalletServer, one plain text row each. received() chooses
 * which set is asked for, and SentRedPacketsFragment overrides it to get the other set.
 */
package com.alibaba.android.dingtalk.redpackets.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.laiwang.idl.server.WalletServer;

/** The list of red packets the user received. */
public class ReceivedRedPacketsFragment<T> extends Fragment {
    private ListView listView;

    /**
     * SentRedPacketsFragment returns false here.
     */
    boolean received() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        // Fills the list before it is returned as the fragment's view.
        reload(false);
        return listView;
    }

    public void reload(boolean showLoading) {
        // Before onCreateView, listView is null and reload does nothing; each later call sets a
        // new adapter.
        if (listView != null) {
            listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1,
                    WalletServer.getInstance().packets(received())));
        }
    }
}
