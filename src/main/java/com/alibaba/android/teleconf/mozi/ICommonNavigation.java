/*
 * Declares the navigation shared by the call screens as four abstract methods with no defaults, so
 * every implementer must supply all four.
 */
package com.alibaba.android.teleconf.mozi;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.data.VoipCallParams;
import com.alibaba.android.teleconf.operation.RequestType;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;

import java.util.List;

/**
 * Call navigation shared by the call screens: the busy check, calls and rejoining.
 */
public interface ICommonNavigation {
    /**
     * Unlike the conference navigator's check of the same name, this one also takes a Bundle. The
     * boolean it returns is the check's answer.
     */
    boolean isCallingCheck(Context context, RequestType requestType, List<UserIdentityObject> list, Bundle bundle);

    void createACall(Context context, UserIdentityObject user, String source, boolean video, TelBizNumInfo bizNumInfo, String extra);

    void createBizCall(Context context, long uid, TelBizNumInfo bizNumInfo, VoipCallParams params);

    /**
     * Both the conference id and its session are passed in, along with a delay and a silent flag.
     */
    void rejoinConf(String confId, IConfSession session, int reason, long delay, String source, boolean silent);
}
