package com.alibaba.android.dingtalkim.mdrender.scheme;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens dtmd links: the link is handed to the page registered for it (an ACTION_VIEW intent); the
 * listener hears whether one took it.
 */
public final class MdUrlDispatcher {
    public interface DispatchResultListener {
        void onDispatchResultGet(int code, boolean success);
    }

    private MdUrlDispatcher() {
    }

    public static void dispatch(MdParams params) {
        boolean success = false;
        if (params.activity != null && params.url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.url));
            intent.putExtra("source", params.source);
            if (params.conversation != null) {
                intent.putExtra("conversation_id", params.conversation.conversationId());
            }
            if (intent.resolveActivity(params.activity.getPackageManager()) != null) {
                params.activity.startActivity(intent);
                success = true;
            }
        }
        if (params.resultListener != null) {
            params.resultListener.onDispatchResultGet(success ? 0 : 404, success);
        }
    }
}
