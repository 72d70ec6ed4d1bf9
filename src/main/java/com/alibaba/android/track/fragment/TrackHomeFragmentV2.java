/*
 * Builds a vertical list of TrackStore items in onCreateView, refills it from the store on every
 * resume, and adds a settings action to the menu the screen supplies. Picking that action is
 * forwarded to the host activity when it is a View.OnClickListener.
 */
package com.alibaba.android.track.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.rimet.R;
import com.alibaba.android.track.adapter.TrackAdapter;

import java.util.List;

import unnamed.TrackItem;
import unnamed.TrackStore;

/**
 * Lists the recent tasks; its "Settings" menu item is handled by the screen (a click on it goes
 * to the activity's click listener).
 */
public class TrackHomeFragmentV2 extends BaseTrackHomeFragment {
    public static final int MENU_SETTING = 1;
    public TrackAdapter adapter;
    public RecyclerView list;
    public View emptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.track_fragment_home, container, false);
        list = root.findViewById(R.id.track_list);
        emptyView = root.findViewById(R.id.track_empty);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // requireActivity throws if the fragment is not attached, so the adapter always gets a
        // real activity.
        adapter = new TrackAdapter(requireActivity());
        list.setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so entries changed while another page was in front appear when
        // this one returns.
        List<TrackItem> items = TrackStore.getInstance().getItems();
        adapter.setItems(items);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupOptionsMenu(Menu menu, Toolbar toolbar) {
        // SHOW_AS_ACTION_ALWAYS keeps the item in the toolbar rather than the overflow; its id
        // MENU_SETTING is what onOptionsItemSelected matches.
        menu.add(Menu.NONE, MENU_SETTING, Menu.NONE, R.string.dt_track_setting).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Consumes the click by returning true only when the activity can take it; otherwise the
        // default handling decides.
        if (item.getItemId() == MENU_SETTING && getActivity() instanceof View.OnClickListener) {
            ((View.OnClickListener) getActivity()).onClick(getView());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
