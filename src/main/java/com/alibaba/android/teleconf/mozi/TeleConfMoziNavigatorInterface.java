/*
 * Declares four navigation operations. Two of them report back right away (the busy check and
 * navToCurrentConf both return a boolean), while the scheduled join answers later through a
 * callback.
 */
package com.alibaba.android.teleconf.mozi;

import android.content.Context;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.operation.RequestType;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

import java.util.List;

/**
 * Conference navigation: the busy check, joining a scheduled conference, the current conference and the waiting room.
 */
public interface TeleConfMoziNavigatorInterface {
    boolean isCallingCheck(Context context, RequestType requestType, List<UserIdentityObject> list);

    /**
     * The join's result, a MoziConfInfoObject or a failure, arrives asynchronously through the
     * DDCallback rather than as a return value.
     */
    void joinScheduledConf(String confId, String calendarId, String linkId, String password, DDCallback<MoziConfInfoObject> callback);

    boolean navToCurrentConf(Context context);

    void navToWaitingRoom(Context context, JoinConfIntent joinConfIntent);
}
