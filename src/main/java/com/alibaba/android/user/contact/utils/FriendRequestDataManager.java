/*
 * Loads pages of friend requests from the contact service and keeps them in a list. With each
 * first page it also loads the first page of join-group requests from the IM service, then tells
 * the activity which state to show. loadFirstPage and refresh start at offset 0 and replace the
 * friend list, while loadNextPage appends from the current size. The shared flags loading, hasMore
 * and destroyed guard these calls, and the callbacks check isGone before updating the screen.
 * accept marks a request accepted once the service succeeds.
 */
package com.alibaba.android.user.contact.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.UserSubDomain;
import com.alibaba.android.dingtalk.userbase.model.FriendRequestObject;
import com.alibaba.android.user.contact.activities.FriendAndGroupRequestActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.ApplyJoinGroupRecordModel;
import com.alibaba.wukong.idl.im.models.PaginationApplyJoinGroupRecordModel;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.laiwang.idl.client.BaseRequestHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.OrgFriendLoader;
import unnamed.ServiceLocator2;

/**
 * The pages of friend requests sent to the user (from the contact service) and the requests to
 * join the user's groups (from IM), for the new-friend screen, which it tells what to show.
 */
public class FriendRequestDataManager {
    /**
     * Page size for both services; a friend page shorter than this ends paging.
     */
    private static final int PAGE_SIZE = 20;

    private final FriendAndGroupRequestActivity activity;
    private final String pageSource;
    private final boolean skipRecommend;
    private final UserSubDomain subDomain;
    private final List<FriendRequestObject> friendRequestList = new ArrayList<>();
    private final List<ApplyJoinGroupRecordModel> groupRequestList = new ArrayList<>();
    /**
     * Set while a friend-page load is in flight, so loadNextPage does not start a second load.
     */
    private boolean loading;
    private boolean hasMore;
    private boolean destroyed;

    public FriendRequestDataManager(FriendAndGroupRequestActivity activity, String pageSource, boolean skipRecommend,
                                    UserSubDomain subDomain) {
        this.activity = activity;
        this.pageSource = pageSource;
        this.skipRecommend = skipRecommend;
        this.subDomain = subDomain;
    }

    public List<FriendRequestObject> getFriendRequestList() {
        return friendRequestList;
    }

    public List<ApplyJoinGroupRecordModel> getGroupRequestList() {
        return groupRequestList;
    }

    /** The rows of the screen: the group requests, then the friend requests. */
    public List<Object> getDataList() {
        // Returns a new list on each call, so changes to it do not reach the stored lists; group
        // rows come first.
        List<Object> rows = new ArrayList<Object>(groupRequestList);
        rows.addAll(friendRequestList);
        return rows;
    }

    public void loadFirstPage() {
        refresh(true);
    }

    /** Reloads from the first page; showLoading shows the loading state while waiting. */
    public void refresh(boolean showLoading) {
        if (showLoading) {
            activity.showLoading();
        }
        load(0);
    }

    public void loadNextPage() {
        // Skips when the last page was short or a load is still running, for example while the
        // first page waits for the group requests.
        if (!hasMore || loading) {
            return;
        }
        activity.showLoadingFooter();
        // The offset is the number of friend requests held, which is 40 after two full pages.
        load(friendRequestList.size());
    }

    public void destroy() {
        // Later callbacks see this through isGone and stop before updating the screen.
        destroyed = true;
    }

    private void load(final int offset) {
        loading = true;
        ServiceLocator2.get(ContactIService.class).listFriendRequests(offset, PAGE_SIZE,
                new BaseRequestHandler<List<FriendRequestObject>>() {
                    @Override
                    public void onSuccess(List<FriendRequestObject> page) {
                        if (isGone()) {
                            return;
                        }
                        // The first page replaces the list, so a refresh never keeps stale rows;
                        // later pages append.
                        if (offset == 0) {
                            friendRequestList.clear();
                        }
                        if (page != null) {
                            friendRequestList.addAll(page);
                        }
                        // A full page means more may follow: 20 rows keep paging on, while 7 rows
                        // or a null page stop it.
                        hasMore = page != null && page.size() >= PAGE_SIZE;
                        if (offset == 0) {
                            // Group requests are reloaded only with the first page. The result
                            // shows once they arrive or fail, so loading stays set until then.
                            loadGroupRequests();
                        } else {
                            showResult();
                        }
                    }

                    @Override
                    public void onException(String code, String reason, Throwable throwable) {
                        // Cleared before the gone check so that a later loadNextPage is not
                        // blocked.
                        loading = false;
                        if (isGone()) {
                            return;
                        }
                        // A failed first page shows the error state; a failed later page returns
                        // to the list with the rows already loaded.
                        if (offset == 0) {
                            activity.showLoadError();
                        } else {
                            activity.showList();
                        }
                    }
                });
    }

    /** The first page of requests to join the user's groups; without them the friend requests still show. */
    private void loadGroupRequests() {
        IMEngine.getIMService(ConversationService.class).listApplyJoinGroupRecordV2(0L, PAGE_SIZE,
                subDomain == null ? null : subDomain.getType(), new Callback<PaginationApplyJoinGroupRecordModel>() {
                    @Override
                    public void onSuccess(PaginationApplyJoinGroupRecordModel page) {
                        // Replaces rather than appends, since only the first group page is ever
                        // requested.
                        groupRequestList.clear();
                        if (page != null && page.applyJoinGroupModels != null) {
                            for (ApplyJoinGroupRecordModel record : page.applyJoinGroupModels) {
                                // status 2: already handled
                                if (record != null && (record.status == null || record.status != 2)) {
                                    groupRequestList.add(record);
                                }
                            }
                        }
                        showResult();
                    }

                    @Override
                    public void onException(String code, String reason) {
                        // A group failure empties that list but still shows the friend requests.
                        groupRequestList.clear();
                        showResult();
                    }

                    @Override
                    public void onProgress(PaginationApplyJoinGroupRecordModel data, int progress) {
                    }
                });
    }

    /**
     * Ends the load in either branch; the empty state shows only when both lists are empty.
     */
    private void showResult() {
        loading = false;
        if (isGone()) {
            return;
        }
        activity.notifyDataSetChanged();
        if (friendRequestList.isEmpty() && groupRequestList.isEmpty()) {
            activity.showPermissionEmpty();
        } else {
            activity.showList();
        }
    }

    /**
     * Accepts the request: its sender and the user become friends; the row shows it once the service agrees,
     * and the friends are loaded again for the friend list, which the status change tells to reload.
     */
    public void accept(final FriendRequestObject request) {
        ServiceLocator2.get(ContactIService.class).acceptFriendRequest(request.uid, new BaseRequestHandler<Boolean>() {
            @Override
            public void onSuccess(Boolean accepted) {
                // The row changes only after the service succeeds, so a failed accept leaves it as
                // it was.
                request.status = FriendRequestObject.FriendRequestStatus.ACCEPTED;
                OrgFriendLoader.getInstance().load();
                // The friend reload and the broadcast run even after the screen is gone; only the
                // screen update is skipped.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_friend_request_status_changed"));
                if (!isGone()) {
                    activity.notifyDataSetChanged();
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                if (!isGone()) {
                    ActivityUtils.showToast(reason);
                }
            }
        });
    }

    private boolean isGone() {
        // Counts as gone when destroy was called or when ActivityUtils judges the activity no
        // longer valid.
        return destroyed || !ActivityUtils.isActivityValid(activity);
    }
}
