package com.alibaba.android.dingtalk.circle.profession.workmate;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.List;

/** What shows the workmates: a page of them (appended when more), all of them, a batch follow's outcome. */
public interface CircleWorkmateView {
    void fetchWorkmate(List<UserProfileObject> mates, boolean more);

    void fetchAllWorkmate(List<UserProfileObject> mates);

    void showFollowBatchResult(boolean success);
}
