/*
 * Handles the result of fetching an anchor message and starts the jump to it. A non-null message
 * first goes to the first registered MessageInterceptor, if there is one. Then, if the activity is
 * alive and has a presenter, a recalled message may show a tip, and the presenter jumps to the
 * message with an AnchorLoadListener, with or without a refresh depending on replaceMode. A null
 * message or a failure ends anchor loading: preloading is re-enabled and the anchor-loading flag
 * is cleared. A null message also shows an expired or deleted tip and, when refreshOnMissing is
 * set, reloads the list.
 */
package com.alibaba.android.dingtalkim.activities;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import java.util.List;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.IntentUtils;
import unnamed.Logger2;
import unnamed.MessageInterceptor;
import unnamed.ServiceLocator;
import unnamed.StringRes5;

/**
 * callback of getting anchor message
 */
public class AnchorMessageCallback implements Callback<Message> {
    private static transient ISurgeon $surgeonFlag;
    public final boolean replaceMode;
    public final ChatMsgActivity activity;
    /**
     * Handed by AnchorLoadListener to scrollToPosition as its second argument.
     */
    public final int position;
    /**
     * Raw map that AnchorBlinkRunnable reads for the replyMsgId entry; when null, no reply info is
     * bound.
     */
    public final Map extras;
    public final boolean refreshOnMissing;

    public AnchorMessageCallback(ChatMsgActivity activity, int position, Map extras, boolean replaceMode, boolean refreshOnMissing) {
        this.activity = activity;
        this.position = position;
        this.extras = extras;
        this.replaceMode = replaceMode;
        this.refreshOnMissing = refreshOnMissing;
    }

    @Override
    public void onProgress(Message data, int progress) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-116665632")) {
            surgeon.surgeon$dispatch("-116665632", new Object[]{this, data, progress});
        }
    }

    @Override
    public void onSuccess(Message message) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1720808825")) {
            surgeon.surgeon$dispatch("-1720808825", new Object[]{this, message});
            return;
        }

        Logger2.warn("loadToAnchorImpl getMessage success");

        if (message != null) {
            List<MessageInterceptor> interceptors =
                    ServiceLocator.getInstance().getServices(MessageInterceptor.class);
            if (interceptors != null && !interceptors.isEmpty()) {
                // Only the first interceptor runs, and it runs before the destroyed check below.
                interceptors.get(0).intercept(message);
            }
        }

        if (!activity.isDestroyed() && activity.presenter != null) {
            if (message != null) {
                // A recallStatus of 1 shows the recall tip unless the intent sets show_msg_recall
                // to false; when the extra is absent, it defaults to true.
                if (message.recallStatus() == 1
                        && IntentUtils.getBoolean(activity.getIntent(), "show_msg_recall", true)) {
                    ChatMsgActivity.showTip(activity, StringRes5.dt_im_message_recall_tip);
                }
                AnchorLoadListener l = new AnchorLoadListener(AnchorMessageCallback.this, message);
                if (replaceMode) {
                    activity.presenter.jumpToMessageWithRefresh(message, l, true, "jump");
                } else {
                    activity.presenter.jumpToMessage(message, l, true, "jump");
                }
            } else {
                if (refreshOnMissing) {
                    // The reload starts before the tip is shown and the anchor-loading state is
                    // reset.
                    activity.initLoadMessage(0L, 0L, true, 0L);
                }
                ChatMsgActivity.showTip(activity, StringRes5.dt_im_msg_expired_deleted);
                activity.chatListView.setPreLoadEnabled(true);
                ChatMsgActivity.setAnchorLoading(activity, false);
            }
        }
    }

    @Override
    public void onException(String error, String reason) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "808276915")) {
            surgeon.surgeon$dispatch("808276915", new Object[]{this, error, reason});
            return;
        }

        Logger2.warn("loadToAnchorImpl getMessage failed, code:", error, ", reason:", reason);

        ActivityUtils.showError(error, reason);
        // A failure ends anchor loading the same way a missing message does, but shows the error
        // and does no reload.
        activity.chatListView.setPreLoadEnabled(true);
        ChatMsgActivity.setAnchorLoading(activity, false);
    }
}
