/*
 * Shows the user's blacklist as a paged list and lets entries be added or removed through
 * BlacklistService. A load first fetches a page of up to 20 uids from BlacklistService, starting
 * at loadedCount, and then turns those uids into profiles through ContactInterface. The profiles
 * either replace or extend the shared blacklist list, which the adapter reads directly. The scroll
 * listener asks for the next page when the list stops at its end, with hasMore and
 * lastRequestedIndex preventing extra requests. Every server callback is wrapped through
 * EventButler with the activity when one is attached. onCreateView must run before
 * onActivityCreated, because it finds the views that the later methods use.
 */
package com.alibaba.android.user.settings.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.views.MotionTrackListView;
import com.alibaba.android.dingtalkbase.widgets.views.RimetListEmptyView;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.BlacklistAdapter;
import unnamed.BlacklistService;
import unnamed.DrawableRes4;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.PreferenceUtils;
import unnamed.StringRes4;

public class BlacklistFragment extends DingtalkBaseFragment
{
    /**
     * Created in onActivityCreated over the same blacklist instance, so every change to blacklist
     * must be followed by notifyDataSetChanged.
     */
    public  BlacklistAdapter  adapter;
    /**
     * Written by onScroll together with totalItemCount and visibleItemCount, and read when
     * scrolling goes idle to decide whether the end was reached.
     */
    public  int  firstVisibleItem;
    public  View footerView;
    /**
     * Stays true until a uid page comes back with fewer than 20 entries or a page comes back with none; while
     * false, scrolling never requests another page.
     */
    public  boolean hasMore       = true;
    /**
     * End position of the last paging request, or -1 before any request; a second idle stop at the
     * same end position does not load again.
     */
    public  int     lastRequestedIndex = -1;
    /**
     * Offset passed to listBlacklistUids; it grows by the number of uids received and is reset
     * to 0 by the retry tap.
     */
    public  int     loadedCount        = 0;
    public  RimetListEmptyView emptyView;
    public  MotionTrackListView list_view;
    public  View                progressView;
    public  int                 totalItemCount;
    public  int                 visibleItemCount;
    public List<UserProfileObject> blacklist = new ArrayList<>();

    /**
     * Null is ignored. Success inserts the user at the top, and showContent hides the progress
     * overlay. Failure hides the overlay and shows the second error string as a toast.
     */
    public void addToBlacklist(UserProfileObject  userProfileObject)
    {
        if (userProfileObject == null) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        ApiEventListener<Boolean> _listener = new ApiEventListener<Boolean>() {

            @Override
            public void onDataReceived(Boolean rst) {
                blacklist.add( 0, userProfileObject);
                showContent();
                updateEmptyState();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onException(String code, String reason) {
                progressView.setVisibility(View.GONE);
                ActivityUtils.showToast(reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        };
        // When the fragment is detached, the raw listener is used without an activity-bound
        // wrapper.
        if (getActivity() != null) {
            _listener = (ApiEventListener<Boolean>)((EventButler)Doraemon.getArtifact("EVENTBUTLER")).newCallback(_listener, ApiEventListener.class, getActivity());
        }
        BlacklistService.getInstance().addToBlacklist(userProfileObject.uid, _listener);
    }

    /**
     * Same list update as a successful add, but without any server request.
     */
    public void prependUser(UserProfileObject  newUser)
    {
        blacklist.add( 0, newUser);
        showContent();
        updateEmptyState();
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing before onCreateView has set emptyView. With one or more entries the empty view
     * is hidden; otherwise it shows the blacklist image and description.
     */
    public void updateEmptyState() {
        if (emptyView != null) {
            if ((blacklist != null) && (blacklist.size() > 0)) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setEmptyImageResource(DrawableRes4.icon_blacklist_empty);
                emptyView.setEmptyDescription(StringRes4.black_list_empty_desc);
            }
        }
    }

    /**
     * An out-of-range index leaves the list unchanged, but the empty check still runs. For
     * example, with size 3, index 3 removes nothing.
     */
    public void removeItem(int position)
    {
        if ((blacklist.size() > position) && (position >= 0))
        {
            blacklist.remove(position);
            adapter.notifyDataSetChanged();
        }
        // The empty view is only refreshed once the list is empty; while entries remain it was
        // already hidden.
        if (blacklist.size() <= 0) {
            updateEmptyState();
        }
    }

    /**
     * A negative index returns before any request. uid is sent to the service, and position is
     * the list position removed on success.
     */
    public void removeFromBlacklist(long uid, int position)
    {
        if (position < 0) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        ApiEventListener _listener = new ApiEventListener<Boolean>() {

            @Override
            public void onDataReceived(Boolean rst) {
                progressView.setVisibility(View.GONE);
                // The index is checked again inside the callback, because the list may have shrunk
                // while the request was running.
                if (blacklist.size() > position) {
                    blacklist.remove(position);
                    loadedCount--;
                    adapter.notifyDataSetChanged();
                }
                if (blacklist.size() <= 0) {
                    updateEmptyState();
                }
            }

            @Override
            public void onException(String code, String reason) {
                progressView.setVisibility(View.GONE);
                ActivityUtils.showToast(reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        };
        if (getActivity() != null) {
            _listener = (ApiEventListener)((EventButler)Doraemon.getArtifact("EVENTBUTLER")).newCallback(_listener, ApiEventListener.class, getActivity());
        }
        BlacklistService.getInstance().removeFromBlacklist(uid, _listener);
    }

    /**
     * true means append the next page, with only the footer spinner showing. false means a full
     * load, with the progress overlay replacing the list.
     */
    public final void loadBlacklist(final boolean append)
    {
        if (append) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            showProgress();
        }
        ApiEventListener _listener = new ApiEventListener<List<Long>>() {

            @Override
            public void onDataReceived(List<Long> uidList) {
                handleLoadResult(uidList, append);
            }

            @Override
            public void onException(String code, String reason) {
                showError();
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        };
        if (getActivity() != null) {
            _listener = (ApiEventListener)((EventButler)Doraemon.getArtifact("EVENTBUTLER")).newCallback(_listener, ApiEventListener.class, getActivity());
        }
        // Pages of 20 entries, starting at the number already loaded
        BlacklistService.getInstance().listBlacklistUids(loadedCount, 20, _listener);
    }

    /**
     * Second step of a load: the uid page is resolved into profiles before the list changes. An
     * empty or null uid page skips the profile request.
     */
    public final void handleLoadResult(List<Long> uidList, final boolean append) {
        if ((uidList != null) && (!uidList.isEmpty()))
        {
            ApiEventListener _listener = new ApiEventListener<List<UserProfileObject>>() {

                @Override
                public void onDataReceived(List<UserProfileObject> userProfileList) {
                    if ((userProfileList != null) && (userProfileList.size() > 0))
                    {
                        // Example: 20 uids set hasMore true and move loadedCount from 0 to 20,
                        // so the next request starts at 20. 7 uids set hasMore false and
                        // paging stops.
                        if (uidList.size() < 20) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                        loadedCount += uidList.size();
                        // A full load clears before adding, so a retry after an error does not
                        // duplicate entries.
                        if (!append)
                        {
                            blacklist.clear();
                            blacklist.addAll(userProfileList);
                            footerView.setVisibility(View.GONE);
                            showContent();
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            footerView.setVisibility(View.GONE);
                            blacklist.addAll(userProfileList);
                            adapter.notifyDataSetChanged();
                        }
                        updateEmptyState();
                        clearFirstEnterFlag();
                        return;
                    }
                    // A null or empty profile list ends paging. A first load then shows the empty
                    // state, while an append only hides the footer.
                    hasMore = false;
                    progressView.setVisibility(View.GONE);
                    if (!append)
                    {
                        updateEmptyState();
                        clearFirstEnterFlag();
                    }
                    else
                    {
                        footerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onException(String code, String reason) {
                    showError();
                }

                @Override
                public void onProgress(Object data, int progress) {
                }
            };
            if (getActivity() != null) {
                _listener = (ApiEventListener)((EventButler)Doraemon.getArtifact("EVENTBUTLER")).newCallback(_listener, ApiEventListener.class, getActivity());
            }
            ContactInterface.getInterfaceImpl().getUserProfiles(uidList, _listener);
            return;
        }
        // An empty uid page gets the same end-of-list handling without asking for profiles.
        hasMore = false;
        progressView.setVisibility(View.GONE);
        if (!append)
        {
            updateEmptyState();
            clearFirstEnterFlag();
        }
        else
        {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes false only while the preference still reads true (default true). It runs after any
     * load that received profiles, and after a first load that found nothing.
     */
    public final void clearFirstEnterFlag() {
        if (PreferenceUtils.getBoolean(getContext(), "first_enter_black_list", true)) {
            PreferenceUtils.putBoolean(getContext(), "first_enter_black_list", false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The footer is added before setAdapter, which older ListView versions require.
        // loadBlacklist(false) then starts from loadedCount.
        list_view.addFooterView(footerView);
        adapter = new BlacklistAdapter(getActivity(), blacklist);
        list_view.setAdapter(adapter);
        // A tapped row's user (its id is the uid) is taken off the blacklist
        list_view.setOnItemClickListener((parent, view, position, id) -> removeFromBlacklist(id, position));
        loadBlacklist(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Relies on rootView being available after the base call, which uses getLayoutId for the
        // layout.
        list_view = (MotionTrackListView)rootView.findViewById(IdRes2.list_view);
        list_view.setDividerHeight(0);
        list_view.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount)
            {
                visibleItemCount = visibleCount;
                firstVisibleItem = firstVisible;
                totalItemCount = totalCount;
            }

            // Loads the next page once scrolling stops at the end of the list
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // Example: first 20, visible 10, total 30 gives
                // 30, which equals total, so a page loads and lastRequestedIndex becomes 30. The
                // total includes the footer view.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (hasMore))
                {
                    int visibleEnd = firstVisibleItem + visibleItemCount;
                    if (visibleItemCount > 0)
                    {
                        if (visibleEnd != totalItemCount) {
                            return;
                        }
                        // When the first visible item is 0, the whole list fits on screen and no
                        // further page is requested.
                        if (firstVisibleItem != 0)
                        {
                            if (visibleEnd == lastRequestedIndex) {
                                return;
                            }
                            lastRequestedIndex = visibleEnd;
                            loadBlacklist(true);
                            return;
                        }
                    }
                }
            }
        });
        progressView = rootView.findViewById(IdRes2.rl_progress);
        // Inflated without a parent and hidden; loadBlacklist(true)
        // shows it during an append.
        footerView = LayoutInflater.from(getActivity()).inflate(LayoutRes2.footer_loading_view, null);
        footerView.setVisibility(View.GONE);
        emptyView = ((RimetListEmptyView)rootView.findViewById(IdRes2.list_empty_view));
        return rootView;
    }

    public final void showContent()
    {
        list_view.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Reuses the progress overlay as a retry panel by hiding the spinner and setting the error
     * text. A tap resets the offset and runs a full reload.
     */
    public final void showError()
    {
        progressView.setVisibility(View.VISIBLE);
        list_view.setVisibility(View.GONE);
        progressView.findViewById(IdRes2.progress_bar).setVisibility(View.GONE);
        progressView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                loadedCount = 0;
                lastRequestedIndex = -1;
                loadBlacklist(false);
            }
        });
        TextView emptyTextView = (TextView)progressView.findViewById(IdRes2.tv_empty);
        emptyTextView.setText(StringRes4.load_error_retry);

    }

    /**
     * Restores the spinner and loading text that showError may have changed, and hides the list.
     */
    public final void showProgress()
    {
        progressView.setVisibility(View.VISIBLE);
        list_view.setVisibility(View.GONE);
        progressView.findViewById(IdRes2.progress_bar).setVisibility(View.VISIBLE);
        TextView emptyTextView = (TextView)progressView.findViewById(IdRes2.tv_empty);
        emptyTextView.setText(StringRes4.loading);
    }

    /**
     * Returns the live list the adapter displays, so changes made through it need an adapter
     * refresh.
     */
    public List<UserProfileObject> getBlacklist()
    {
        return blacklist;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutRes2.settings_black_list_fragment;
    }
}
