/*
 * Handles the confirm button of the clear-requests dialog. It gathers the apply ids of the listed
 * join-group records, shows the activity's loading dialog, then asks the IM conversation service
 * to clear those records within the activity's sub-domain. The outcome is handed to a
 * ClearGroupCallback built around this listener.
 */
package com.alibaba.android.user.contact.activities;

import android.content.DialogInterface;

import com.alibaba.wukong.idl.im.models.ApplyJoinGroupRecordModel;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirms clearing the join-group requests shown: asks the IM service to clear them; the
 * ClearGroupCallback finishes up.
 */
public class ClearConfirmListener implements DialogInterface.OnClickListener {
    public final JoinGroupRequestActivity activity;
    public final List<ApplyJoinGroupRecordModel> list;

    public ClearConfirmListener(JoinGroupRequestActivity activity, List<ApplyJoinGroupRecordModel> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The ids keep the order of list. An empty list sends an empty id list.
        List<String> applyIds = new ArrayList<>();
        for (ApplyJoinGroupRecordModel record : list) {
            applyIds.add(record.applyId);
        }
        // The loading dialog opens before the request, so whatever handles the result is left to
        // close it.
        activity.showLoadingDialog();
        // activity.subDomain is read at click time, not when the listener is built.
        IMEngine.getIMService(ConversationService.class)
                .clearApplyJoinGroupRecordV2(applyIds, activity.subDomain, new ClearGroupCallback(this));
    }
}
