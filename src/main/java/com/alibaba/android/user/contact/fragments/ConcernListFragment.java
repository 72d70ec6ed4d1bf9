/*
 * Shows a paged list of the user profiles that ConcernManager reports as concerns, and lets the
 * user add and remove entries. Loading runs in two steps: loadConcernIds asks ConcernManager for
 * up to 20 uids starting at offset, then loadProfilesByIds turns those uids into profiles through
 * ContactInterface and adds them to userProfiles, the list the adapter is built over. Scrolling to
 * the bottom while idle repeats both steps with loadMore true, and offset, hasMore and
 * lastLoadTrigger carry the paging state between calls. Adding starts at openContactPicker; the
 * picker's local broadcast reaches pickedReceiver, which calls addSpecialFocus for each picked
 * person, and each server success prepends to the list and sends its own local broadcast. The
 * views are found in onCreateView, and onActivityCreated uses them to attach the adapter and start
 * the first load, so it must run after onCreateView.
 */
package com.alibaba.android.user.contact.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.views.MotionTrackListView;
import com.alibaba.android.dingtalkbase.widgets.views.RimetListEmptyView;
import com.alibaba.android.dingtalkui.widget.DtEmptyView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.AccountState;
import unnamed.ConcernListAdapter;
import unnamed.ConcernManager;
import unnamed.ContactFeatureFlags;
import unnamed.DrawableRes4;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.SpmTracker;
import unnamed.StringRes4;
import unnamed.ViewUtils;

public class ConcernListFragment extends DingtalkBaseFragment {
    /**
     * Hook checked at the top of most methods here and in the anonymous classes: when
     * InstrumentAPI reports support for a method's key, the call goes to surgeon$dispatch and,
     * where a return follows, the method's own body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * These three views are assigned in onCreateView and read by the loading and display methods.
     */
    public MotionTrackListView listView;
    public View progressLayout;
    public View footerView;


    /**
     * The adapter is created over this list in onActivityCreated, and each change to it here is
     * followed by notifyDataSetChanged.
     */
    public List<UserProfileObject> userProfiles = new ArrayList<UserProfileObject>();

    public ConcernListAdapter adapter;
    /**
     * Snapshot of the last onScroll values, read by onScrollStateChanged, which gets only the new
     * scroll state.
     */
    public int totalItemCount;
    public int visibleItemCount;
    public int firstVisibleItem;

    /**
     * offset counts uids already loaded and is the start of the next page request.
     * lastLoadTrigger is -1 until the first load-more is triggered.
     */
    public int offset = 0;
    /**
     * Cleared when a page comes back short or empty and set again only by a full page of 20; while
     * false, the scroll listener starts no load-more.
     */
    public boolean hasMore = true;
    public int lastLoadTrigger = -1;

    /**
     * Only one of listEmptyView and emptyView is found, depending on the feature flag; the other
     * stays null, and updateEmptyView picks whichever is set.
     */
    public RimetListEmptyView listEmptyView;

    public DtEmptyView emptyView;

    @Override
    public int getLayoutId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "402558862")) {
            return (Integer) surgeon.surgeon$dispatch("402558862", new Object[]{this});
        }
        // Layout resource for this fragment, whose views onCreateView looks up in rootView.
        return LayoutRes2.contact_concern_list_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1806873992")) {
            surgeon.surgeon$dispatch("-1806873992", new Object[]{this, savedInstanceState});
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The footer is added before setAdapter, which older Android ListView versions require.
        listView.addFooterView(footerView);
        adapter = new ConcernListAdapter(getActivity(), userProfiles);
        listView.setAdapter(adapter);
        // First page: offset is 0 here and the full-screen progress is shown until the result
        // arrives.
        loadConcernIds(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-98125687")) {
            return (View) surgeon.surgeon$dispatch("-98125687", new Object[]{this, inflater, container, savedInstanceState});
        }
        // The return value is not used; rootView, read below, is a field of the base fragment.
        super.onCreateView(inflater, container, savedInstanceState);

        listView = (MotionTrackListView) rootView.findViewById(IdRes2.list_view);
        listView.setDividerHeight(0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1502186374")) {
                    surgeon.surgeon$dispatch("1502186374", new Object[]{this, view, scrollState});
                    return;
                }
                // A page is requested only when scrolling stops, not on every onScroll call.
                if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                    // 続きがあり、最後までスクロールした場合は次のページを読み込む
                    if (hasMore) {
                        // Example: first visible 12 and 9 visible gives 21, which equals the total
                        // of 20 profiles plus the footer row, so the bottom has been reached.
                        final int lastVisibleItem = firstVisibleItem + visibleItemCount;
                        if (0 < visibleItemCount && lastVisibleItem == totalItemCount) {
                            //最初でない
                            if (0 == firstVisibleItem) {
                                // A first visible item of 0 means the list is shown from its top,
                                // as when every row fits on screen, so no further page is
                                // requested.
                                return;
                            }

                            //ロード済み＆もうすぐロードが完了する場合
                            if (lastVisibleItem == lastLoadTrigger) {
                                // The same bottom position already started a load, so repeated
                                // idle events while that request is pending do not send another;
                                // after a page arrives, the total grows (for example from 21 to
                                // 41) and the check passes again.
                                return;
                            }
                            //再取得
                            lastLoadTrigger = lastVisibleItem;
                            loadConcernIds(true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-934931165")) {
                    surgeon.surgeon$dispatch("-934931165", new Object[]{this, view, firstVisibleItem, visibleItemCount, totalItemCount});
                    return;
                }
                // Stored on the fragment because the listener's parameters shadow the fields of
                // the same names.
                ConcernListFragment.this.visibleItemCount = visibleItemCount;
                ConcernListFragment.this.firstVisibleItem = firstVisibleItem;
                ConcernListFragment.this.totalItemCount = totalItemCount;
            }
        });
        progressLayout = rootView.findViewById(IdRes2.rl_progress);

        // Inflated without a parent and kept hidden until a load-more request is running.
        footerView = LayoutInflater.from(getActivity()).inflate(LayoutRes2.footer_loading_view, null);
        this.footerView.setVisibility(View.GONE);
        if (ContactFeatureFlags.isNewEmptyViewEnabled()) {
            // With the new empty view the divider is hidden and the action button calls
            // onAddClick, which opens the contact picker.
            ViewUtils.setVisibility(rootView.findViewById(IdRes2.divider), View.GONE);
            emptyView = (DtEmptyView) rootView.findViewById(IdRes2.dt_empty_view);
            emptyView.setDetailText(getString(StringRes4.dt_user_add_attention_footer));
            emptyView.setAction(getString(StringRes4.action_add), view -> onAddClick(view));
            ViewUtils.adjustEmptyView(emptyView);
        } else {
            listEmptyView = (RimetListEmptyView) rootView.findViewById(IdRes2.list_empty_view);
            // In simple mode the empty image is left unset; the action text, background,
            // description and click handler are set either way.
            if (!AccountState.isSimpleMode()) {
                listEmptyView.setEmptyImageResource(DrawableRes4.icon_concern_list_empty);
            }
            listEmptyView.setEmptyActionText(StringRes4.action_add);
            listEmptyView.setEmptyActionBackgroundResource(DrawableRes4.bg_corner_blue_btn_18);
            listEmptyView.setEmptyDescription(StringRes4.dt_user_add_attention_footer);
            listEmptyView.setEmptyActionListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(final View v) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1094266775")) {
                        surgeon.surgeon$dispatch("1094266775", new Object[]{this, v});
                        return;
                    }
                    openContactPicker();
                }
            });
        }
        return rootView;
    }

    private void onAddClick(View view) {
        // Same action as the old empty view's button.
        openContactPicker();
    }

    /** The contact picker opened by openContactPicker answers here: each picked person is followed. */
    private final android.content.BroadcastReceiver pickedReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            // Only results carrying the identify value that openContactPicker puts in its bundle
            // are handled; other broadcasts with this action are ignored.
            if (!"IDENTIFIY_CONCERN_LIST".equals(intent.getStringExtra("activity_identify"))) {
                return;
            }
            List<com.alibaba.android.dingtalk.userbase.model.UserIdentityObject> picked =
                    intent.getParcelableArrayListExtra("choose_user_identities");
            for (com.alibaba.android.dingtalk.userbase.model.UserIdentityObject identity
                    : picked == null ? new ArrayList<com.alibaba.android.dingtalk.userbase.model.UserIdentityObject>() : picked) {
                // Only uid and nick are copied into a new profile, and each person gets a separate
                // addConcern request; every success inserts at index 0, so the final order follows
                // the order in which the requests complete.
                UserProfileObject profile = new UserProfileObject();
                profile.uid = identity.uid;
                profile.nick = identity.nick;
                addSpecialFocus(profile);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment, not only as long as its view.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(pickedReceiver,
                new android.content.IntentFilter("com.workapp.choose.people.from.contact"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(pickedReceiver);
        super.onDestroy();
    }

    /**
     * 特別な関心を追加（リストの先頭に追加する）
     */
    public void addSpecialFocus(final UserProfileObject profile) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "901476470")) {
            surgeon.surgeon$dispatch("901476470", new Object[]{this, profile});
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userType", "contact");
        // The click is recorded before the null check, so it is counted even when no profile is
        // passed.
        SpmTracker.getStatistics().ctrlClicked("profile_special_focus_click", params);
        if (null == profile) {
            return;
        }

        // The progress layout is hidden by showContent on success or directly in onException.
        progressLayout.setVisibility(View.VISIBLE);
        ApiEventListener callback = new ApiEventListener<Boolean>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(Boolean aBoolean) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1122665237")) {
                    surgeon.surgeon$dispatch("1122665237", new Object[]{this, aBoolean});
                    return;
                }
                //特別な関心のプロファイルをリストトップに移動
                userProfiles.add(0, profile);
                // offset moves with the list by one so that paging keeps counting the added row.
                offset++;
                showContent();
                updateEmptyView();
                adapter.notifyDataSetChanged();
                // Tells other local receivers that an entry was added; the intent carries no
                // extras.
                sendLocalBroadcast("com.workapp.concern.list.item.add");
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "871832689")) {
                    surgeon.surgeon$dispatch("871832689", new Object[]{this, data, progress});
                }
            }

            @Override
            public void onException(String code, String reason) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-211692724")) {
                    surgeon.surgeon$dispatch("-211692724", new Object[]{this, code, reason});
                    return;
                }
                progressLayout.setVisibility(View.GONE);
                ActivityUtils.showToast(reason);
            }
        };
        // The callback is wrapped by the tracking factory only while attached to an activity;
        // otherwise the plain callback is used.
        callback = null != getActivity() ? SpmTracker.getCallbackFactory().newCallback(callback, ApiEventListener.class, getActivity()) : callback;
        ConcernManager.getInstance().addConcern(profile.uid, callback);
    }

    /**
     * リストの一番上に挿入
     */
    public void prependProfile(UserProfileObject profile) {
        // Local only: unlike addSpecialFocus, no server call, no offset change and no broadcast.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1742739406")) {
            surgeon.surgeon$dispatch("1742739406", new Object[]{this, profile});
            return;
        }
        userProfiles.add(0, profile);
        showContent();
        updateEmptyView();
        adapter.notifyDataSetChanged();
    }

    public void updateEmptyView() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "734654804")) {
            surgeon.surgeon$dispatch("734654804", new Object[]{this});
            return;
        }

        // emptyView is checked first; a null or empty profile list shows the empty view, any entry
        // hides it.
        if (null != emptyView) {
            if (null != userProfiles && userProfiles.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (null != listEmptyView) {
            if (null != userProfiles && userProfiles.size() > 0) {
                listEmptyView.setVisibility(View.GONE);
            } else {
                listEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 特別な関心から外す
     */
    public void removeSpecialFocus(long uid, final int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-159501202")) {
            surgeon.surgeon$dispatch("-159501202", new Object[]{this, uid, position});
            return;
        }
        // position is the list index at the time of the call; a negative value returns before any
        // request or progress display.
        if (position < 0) {
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        ApiEventListener callback = new ApiEventListener<Boolean>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(Boolean aBoolean) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "199981654")) {
                    surgeon.surgeon$dispatch("199981654", new Object[]{this, aBoolean});
                    return;
                }
                progressLayout.setVisibility(View.GONE);
                // The bounds check runs when the server answers, since the list may have changed
                // in the meantime; if the index is out of range, nothing is removed and no
                // broadcast is sent.
                if (userProfiles.size() > position) {
                    userProfiles.remove(position);
                    // offset drops by one to match the removed row, mirroring the increment in
                    // addSpecialFocus.
                    offset--;
                    adapter.notifyDataSetChanged();
                    sendLocalBroadcast("com.workapp.concern.list.item.delete");
                }

                // The empty view is updated only once the list has become empty; otherwise the
                // rows left stay as they are.
                if (userProfiles.size() <= 0) {
                    updateEmptyView();
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1697653710")) {
                    surgeon.surgeon$dispatch("-1697653710", new Object[]{this, data, progress});
                }
            }

            @Override
            public void onException(String code, String reason) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-2137226035")) {
                    surgeon.surgeon$dispatch("-2137226035", new Object[]{this, code, reason});
                    return;
                }
                progressLayout.setVisibility(View.GONE);
                ActivityUtils.showToast(reason);
            }
        };
        callback = null != getActivity() ? SpmTracker.getCallbackFactory().newCallback(callback, ApiEventListener.class, getActivity()) : callback;
        ConcernManager.getInstance().removeConcern(uid, callback);
    }

    public void removeProfileAt(final int position) {
        ISurgeon surgeon = $surgeonFlag;
        // Local only: removes the row without a server call, offset change or broadcast.
        if (InstrumentAPI.support(surgeon, "-1252073100")) {
            surgeon.surgeon$dispatch("-1252073100", new Object[]{this, position});
            return;
        }
        if (position < 0) {
            return;
        }
        if (userProfiles.size() > position) {
            userProfiles.remove(position);
            adapter.notifyDataSetChanged();
        }
        if (userProfiles.size() <= 0) {
            updateEmptyView();
        }
    }

    /**
     * サーバから特別な関心のIdsを取得し、プロファイルを読み込む
     * loadMoreの時も呼ばれる
     */
    public final void loadConcernIds(final boolean loadMore) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1289291602")) {
            surgeon.surgeon$dispatch("1289291602", new Object[]{this, loadMore});
            return;
        }
        // Load-more shows only the footer and keeps the list visible; the first load hides the
        // list behind the progress layout.
        if (loadMore) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            showProgress();
        }

        ApiEventListener listener = new ApiEventListener<List<Long>>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(final List<Long> uids) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-819985140")) {
                    surgeon.surgeon$dispatch("-819985140", new Object[]{this, uids});
                    return;
                }
                //loadMoreの時はリストをクリアしない
                loadProfilesByIds(uids, loadMore);
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-9642706")) {
                    surgeon.surgeon$dispatch("-9642706", new Object[]{this, data, progress});
                }
            }

            @Override
            public void onException(String code, String reason) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1269939913")) {
                    surgeon.surgeon$dispatch("1269939913", new Object[]{this, code, reason});
                    return;
                }
                // Any failure, including during load-more, switches to the error panel and hides
                // the list.
                showError();
            }
        };
        listener = null != getActivity() ? SpmTracker.getCallbackFactory().newCallback(listener, ApiEventListener.class, getActivity()) : listener;
        // Requests up to 20 uids starting at offset; loadProfilesByIds compares the result size
        // with this same 20.
        ConcernManager.getInstance().fetchConcernIds(offset, 20, listener);
    }

    /**
     * Idsからユーザープロファイルを取得して表示する
     */
    public final void loadProfilesByIds(final List<Long> uids, final boolean loadMore) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "876885877")) {
            surgeon.surgeon$dispatch("876885877", new Object[]{this, uids, loadMore});
            return;
        }
        // No uids means there is nothing more; no profile request is sent.
        if (null == uids || uids.isEmpty()) {
            hasMore = false;
            progressLayout.setVisibility(View.GONE);
            // On the first load the list stays hidden from showProgress and only the empty view
            // appears; on load-more the footer is hidden and the loaded rows remain.
            if (!loadMore) {
                updateEmptyView();
            } else {
                footerView.setVisibility(View.GONE);
            }
            return;
        }

        ApiEventListener listener = new ApiEventListener<List<UserProfileObject>>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(final List<UserProfileObject> userProfileObjects) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1130315115")) {
                    surgeon.surgeon$dispatch("1130315115", new Object[]{this, userProfileObjects});
                    return;
                }
                if (null != userProfileObjects && userProfileObjects.size() > 0) {
                    // A short page ends paging. This 20 must match the page size passed to
                    // fetchConcernIds. For example, 20 uids give hasMore true, and a following
                    // 7 give hasMore false.
                    if (uids.size() < 20) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }

                    // The offset advances by the number of uids sent, not profiles received. For
                    // example, 20 then 7 move offset from 0 to 20 to 27.
                    offset += uids.size();
                    // A first load replaces the list contents, so a retry from the error panel
                    // does not duplicate rows; load-more appends and hides the footer.
                    if (!loadMore) {
                        userProfiles.clear();
                        userProfiles.addAll(userProfileObjects);
                        showContent();
                        adapter.notifyDataSetChanged();
                    } else {
                        footerView.setVisibility(View.GONE);
                        userProfiles.addAll(userProfileObjects);
                        adapter.notifyDataSetChanged();
                    }
                    updateEmptyView();
                    return;
                }

                // Uids were sent but no profiles came back; paging stops and offset does not
                // advance.
                hasMore = false;
                progressLayout.setVisibility(View.GONE);
                if (!loadMore) {
                    updateEmptyView();
                } else {
                    footerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1715838191")) {
                    surgeon.surgeon$dispatch("1715838191", new Object[]{this, data, progress});
                }
            }

            @Override
            public void onException(String code, String reason) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-655593398")) {
                    surgeon.surgeon$dispatch("-655593398", new Object[]{this, code, reason});
                    return;
                }
                showError();
            }
        };
        listener = null != getActivity() ? SpmTracker.getCallbackFactory().newCallback(listener, ApiEventListener.class, getActivity()) : listener;
        // Fetches the profiles for this page of uids; the listener above handles both outcomes.
        ContactInterface.getInstance().fetchUserProfiles(uids, listener);
    }

    public List<UserProfileObject> getUserProfiles() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "917883919")) {
            return (List) surgeon.surgeon$dispatch("917883919", new Object[]{this});
        }
        // Returns the list field itself, the same object the adapter was given.
        return userProfiles;
    }

    public final void openContactPicker() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "745092113")) {
            surgeon.surgeon$dispatch("745092113", new Object[]{this});
            return;
        }
        // Without an attached activity no picker is started.
        if (null == getActivity()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("choose_mode", 1);
        bundle.putString("title", getActivity().getString(StringRes4.select_contact_title));
        bundle.putBoolean("show_local_contact", false);
        bundle.putBoolean("hide_org_external", false);
        // pickedReceiver matches this value to accept the picker's result.
        bundle.putString("activity_identify", "IDENTIFIY_CONCERN_LIST");
        ContactInterface.getInstance().startContactPicker(getActivity(), bundle);
    }

    public final void showError() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-301590485")) {
            surgeon.surgeon$dispatch("-301590485", new Object[]{this});
            return;
        }
        // The progress layout doubles as the error panel: the spinner is hidden, the text is set
        // to a retry message and a tap reloads.
        progressLayout.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        progressLayout.findViewById(IdRes2.progress_bar).setVisibility(View.GONE);
        progressLayout.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(final View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-641077452")) {
                    surgeon.surgeon$dispatch("-641077452", new Object[]{this, v});
                    return;
                }
                // Retry restarts paging from the first page, clearing the last load-more position
                // so the scroll check starts fresh.
                offset = 0;
                lastLoadTrigger = -1;
                loadConcernIds(false);
            }
        });

        final TextView text = (TextView) progressLayout.findViewById(IdRes2.tv_empty);

        text.setText(StringRes4.load_error_retry);
    }

    public final void showProgress() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-311713366")) {
            surgeon.surgeon$dispatch("-311713366", new Object[]{this});
            return;
        }
        // Hides the list and shows the spinner with a loading message in the same layout that
        // showError uses.
        progressLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        progressLayout.findViewById(IdRes2.progress_bar).setVisibility(View.VISIBLE);

        final TextView text = (TextView) progressLayout.findViewById(IdRes2.tv_empty);
        text.setText(StringRes4.loading);
    }

    public final void showContent() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "910679194")) {
            surgeon.surgeon$dispatch("910679194", new Object[]{this});
            return;
        }
        // Leaves the footer and the empty views unchanged; callers update those themselves.
        listView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    public final void sendLocalBroadcast(String action) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-673697984")) {
            surgeon.surgeon$dispatch("-673697984", new Object[]{this, action});
            return;
        }
        // A null or empty action sends nothing.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // The intent carries only the action, with no extras about the profile that changed.
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

}
