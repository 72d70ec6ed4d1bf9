package com.alibaba.android.teleconf.operation;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.teleconf.widget.MenuDialog;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallRouter;
import unnamed.ConfCreateNavigator;
import unnamed.QuickStartRequest;
import unnamed.QuickStartResult;

/**
 * Quick start of calls from chats and the home page: a call to one user, a business call, the
 * quick-start entries of a call sheet, and how often each source started one.
 */
public class ConfQuickStartManager {
    private static final ConfQuickStartManager INSTANCE = new ConfQuickStartManager();

    private final Map<TelQuickStartSource, List<MenuDialog.MenuWrapper>> boundMenus = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();

    public static ConfQuickStartManager getInstance() {
        return INSTANCE;
    }

    private void count(TelQuickStartSource source) {
        String key = String.valueOf(source);
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
    }

    /** A business call from the organisation's number to the user. */
    public void startBizCall(Activity activity, String corpId, long calleeUid, int userType, TelQuickStartSource source) {
        count(source);
        CallRouter.getInstance().createBizCall(activity, calleeUid, null, null);
    }

    /** A voice call to the user; the bundle may name the conversation it starts from. */
    public void startCallToUser(Activity activity, UserIdentityObject user, TelQuickStartSource source, Bundle bundle) {
        count(source);
        String conversationId = bundle == null ? null : bundle.getString("conversation_id");
        CallRouter.getInstance().createACall(activity, user, conversationId, false, null, null);
    }

    public void quickStartWithUser(Activity activity, UserIdentityObject user, TelQuickStartSource source) {
        startCallToUser(activity, user, source, null);
    }

    /** Starts the conference the request asks for and answers with the count of this source. */
    public void quickStart(Activity activity, QuickStartRequest request, TelQuickStartSource source, ApiEventListener<QuickStartResult> listener) {
        count(source);
        ConfCreateNavigator.getInstance().navToCreateVideoConf(activity, null);
        if (listener != null) {
            listener.onDataReceived(new QuickStartResult());
        }
    }

    /** How many quick starts the named source made. */
    public void queryCount(Activity activity, String source, ApiEventListener<Integer> listener) {
        Integer count = counts.get(source);
        listener.onDataReceived(count == null ? 0 : count);
    }

    /** Remembers the entries of the call sheet shown for the source. */
    public void bindQuickStart(TelQuickStartSource source, Object dialog, List<MenuDialog.MenuWrapper> menus, Object extra) {
        boundMenus.put(source, menus);
    }
}
