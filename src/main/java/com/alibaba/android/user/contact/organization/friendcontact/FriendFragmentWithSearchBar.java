/*
 * Shows the friend list as a child fragment with a search bar above it, and replaces that child
 * with search results while the user types. onCreate restores or adds the friend child under the
 * tag friend_fragment, preloads friends for the personal or organisation sub-domain, and registers
 * a local receiver that later triggers scheduleSearchBarUpdate. onDestroy unregisters that
 * receiver and drops any pending search. Tapping the search entry calls enterSearchMode, which
 * creates the SearchView on first use and hides the entry. Query changes are debounced through
 * searchHandler into performSearch, which swaps the container between the friend fragment and a
 * search fragment.
 */
package com.alibaba.android.user.contact.organization.friendcontact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.search.base.AbsSearchFragment;
import com.alibaba.android.dingtalk.search.base.BaseSearchLogConsts;
import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.android.dingtalk.userbase.UserSubDomain;
import com.alibaba.android.user.contact.organization.base.BaseContactFragment;
import com.alibaba.doraemon.utils.CallbackUtils;

import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.LayoutUtils;
import unnamed.StringRes4;
import unnamed.MainThreadHandler2;
import unnamed.RestoreStateHelper;
import unnamed.PersonalFriendLoader;
import unnamed.OrgFriendLoader;
import unnamed.ContactFeatureFlags;
import unnamed.TrackUtils;

/**
 * 好友切换页，带搜索框输入
 */
public class FriendFragmentWithSearchBar extends BaseContactFragment {
    /**
     * Set by enterSearchMode; updateSearchView and updateSearchEntryState both branch on it, so it
     * must be set before either runs.
     */
    public boolean searchMode;
    public AbsSearchFragment searchFragment;
    public SearchView searchView;
    public View searchEntryView;
    public BaseContactFragment friendFragment;
    public UserSubDomain subDomain;

    /**
     * Built with the no-arg constructor, so it posts to the looper of the thread that creates the
     * fragment; it is used only to debounce searchRunnable.
     */
    public final Handler searchHandler = new Handler();
    public FrameLayout searchContainer;
    public BroadcastReceiver friendLoadReceiver;

    @Override
    public int getLayoutId() {
        return LayoutRes2.friend_fragment_with_searchbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (ContactFeatureFlags.isRestoreStateEnabled()){
            RestoreStateHelper.restore(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        // The sub-domain comes from the userSubDomain argument string and decides which loader
        // preloads friends below.
        subDomain = UserSubDomain.fromType(mArgs.getString("userSubDomain"));
        // After recreation the child manager already holds the friend fragment under this tag, so
        // it is reused instead of duplicated; a new one is added only when the container is also
        // empty.
        friendFragment = (BaseContactFragment) getChildFragmentManager().findFragmentByTag("friend_fragment");
        if (friendFragment == null) {
            friendFragment = new FriendFragment();
            friendFragment.setArguments(mArgs);
            if (getChildFragmentManager().findFragmentById(IdRes2.ll_fragment_container) == null) {
                getChildFragmentManager().beginTransaction()
                        .add(IdRes2.ll_fragment_container, friendFragment, "friend_fragment").commitAllowingStateLoss();
            }
        }
        if (searchEntryView != null) {
            searchEntryView.setOnClickListener(this::onSearchEntryClick);
        }
        if (UserSubDomain.PERSONAL == subDomain) {
            // C端预加载好友
            PersonalFriendLoader.getInstance().load();
        } else {
            // B端预加载好友
            OrgFriendLoader.getInstance().load();
        }
        // The receiver only reschedules the search bar check when the friend_first_load broadcast
        // arrives; it is registered on the application context's LocalBroadcastManager and must be
        // unregistered through the same one in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.workapp.friend_first_load");
        friendLoadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scheduleSearchBarUpdate();
            }
        };
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext())
                .registerReceiver(friendLoadReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The search entry is looked up from the inflated root, so it exists only from here on; a
        // tap enters search mode and records a Search event.
        searchEntryView = mRootView.findViewById(IdRes2.view_search);
        if (searchEntryView != null) {
            searchEntryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterSearchMode();
                    TrackUtils.trackEvent("Search");
                }
            });
        }
        searchContainer = (FrameLayout) mRootView.findViewById(IdRes2.fl_search_container);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable keeps a delayed search from running against this fragment
        // after it is destroyed.
        searchHandler.removeCallbacks(searchRunnable);
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext())
                .unregisterReceiver(friendLoadReceiver);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        scheduleSearchBarUpdate();
        // The hidden flag is forwarded by hand to every child fragment, including whichever friend
        // or search fragment fills the container.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleSearchBarUpdate();
    }

    private void onSearchEntryClick(View view) {
        enterSearchMode();
        TrackUtils.trackEvent("Search");
    }

    /**
     * Visibility is decided on a background task and applied on the UI thread; this runs on
     * resume, on hidden change and when friends first load.
     */
    public final void scheduleSearchBarUpdate() {
        ActivityUtils.newBackgroundTask("FriendFragmentWithSearchBar")
                .start(this::updateSearchBarVisibility);
    }

    /**
     * 搜索条是否需要显示
     */
    private void updateSearchBarVisibility() {
        if (LayoutUtils.isWideLayout()) {
            CallbackUtils.runOnUiThread(this::hideSearchContainer);
        } else {
            CallbackUtils.runOnUiThread(this::showSearchContainer);
        }
    }

    private void hideSearchContainer() {
        searchContainer.setVisibility(View.GONE);
    }

    private void showSearchContainer() {
        searchContainer.setVisibility(View.VISIBLE);
    }

    public void updateSearchView() {
        if (searchMode) {
            if (searchView == null) {
                searchView = ActivityUtils.createSearchView(getActivity(), StringRes4.global_search);
                // Only the left padding is replaced, with 16dp converted to pixels; the other
                // three sides keep the SearchView's own values.
                searchView.setPadding(
                        ActivityUtils.dpToPx(getActivity(), 16.0F),
                        searchView.getPaddingTop(), searchView.getPaddingRight(),
                        searchView.getPaddingBottom());
                searchContainer.addView(searchView);
                searchView.setOnQueryTextListener(queryTextListener);
            }
            searchView.setVisibility(View.VISIBLE);
            ActivityUtils.showSoftKeyboard(getActivity(), searchView);
        } else {
            if (searchView != null) {
                ActivityUtils.hideSoftKeyboard(getActivity(), searchView);
                searchView.setVisibility(View.GONE);
                searchView.setQuery("", false);
            }
        }
    }

    public void updateSearchEntryState() {
        if (searchEntryView != null) {
            searchEntryView.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        }
        if (!searchMode) {
            // Outside search mode the query is cleared and an empty search is run, which puts the
            // friend fragment back in the container.
            clearSearchQuery();
            performSearch("");
        }
        if (searchMode) {
            // Focus is requested 500 ms later through the main thread handler; the null check
            // covers a search view that was never created.
            MainThreadHandler2.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(searchView != null) {
                        searchView.requestFocus(SearchView.FOCUS_DOWN, null);
                    }
                }
            }, 500L);
        }
    }

    public void clearSearchQuery() {
        if (searchView != null) {
            searchView.setQuery("", false);
        }
    }

    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the live query when it fires, not the text at scheduling time, and trims it,
            // so a query of only spaces runs as an empty search.
            performSearch(searchView.getQuery().toString().trim());
        }
    };

    public final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            // Each change cancels the pending search first. For example, typing a, b and c 200 ms
            // apart leaves one search for abc, 500 ms after c; clearing the box runs at once.
            // Returning false leaves default handling in place.
            searchHandler.removeCallbacks(searchRunnable);
            if (TextUtils.isEmpty(newText)) {
                searchHandler.post(searchRunnable);
            } else {
                searchHandler.postDelayed(searchRunnable, 500);
            }
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }
    };

    public void performSearch(String queryText) {
        // Empty text puts friendFragment back into the container and drops focus from the search
        // view.
        if (TextUtils.isEmpty(queryText)) {
            getChildFragmentManager().beginTransaction().replace(
                    IdRes2.ll_fragment_container, friendFragment
            ).commitAllowingStateLoss();
            searchView.clearFocus();
        } else {
            if (ContactFeatureFlags.isKeywordSearchFragmentEnabled()) {
                // With this flag a new keyword fragment is built on every non-empty search and
                // receives the keyword through its arguments rather than a search call.
                searchFragment =  SearchInterface.getInstance().newKeywordSearchFragment(getActivity());
                Bundle arg = new Bundle();
                arg.putBoolean("intent_key_show_fragment_title", false);
                arg.putInt("intent_key_contact_search_kind_flag", 16);
                // 更新搜索埋点
                arg.putInt("intent_key_search_entry", BaseSearchLogConsts.SearchEntryCode.FRIEND_SEARCH.getValue());
                arg.putString("keyword", queryText);
                searchFragment.setArguments(arg);
                getChildFragmentManager().beginTransaction().replace(IdRes2.ll_fragment_container, searchFragment).commitAllowingStateLoss();
            } else {
                // Otherwise one search fragment is created once and reused; search is called on it
                // before it is placed in the container.
                if (searchFragment == null) {
                    searchFragment = SearchInterface.getInstance().newSearchFragment();
                    Bundle arg = new Bundle();
                    arg.putBoolean("intent_key_show_fragment_title", false);
                    arg.putInt("intent_key_contact_search_kind_flag", 16);
                    // 更新搜索埋点
                    arg.putInt("intent_key_search_entry", BaseSearchLogConsts.SearchEntryCode.FRIEND_SEARCH.getValue());
                    searchFragment.setArguments(arg);
                }
                searchFragment.search(queryText);
                getChildFragmentManager().beginTransaction().replace(IdRes2.ll_fragment_container, searchFragment).commitAllowingStateLoss();
            }

        }
    }

    public void enterSearchMode() {
        // The flag is set first because both updates below read it; updateSearchView runs before
        // updateSearchEntryState so the delayed focus request finds a search view.
        searchMode = true;
        updateSearchView();
        updateSearchEntryState();
    }
}
