/*
 * Offers two static helpers for mention callbacks: the sequence lookup returns 0 for every
 * callback, and the click handler takes no action.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.widgets.richtext.IAtCallback;

public final class AtCallbackHelper<D> {

    public static long getAtSequence(IAtCallback callBack) {
        return 0;
    }

    public static void handleAtClick(IAtCallback callBack, Context context, @NonNull AtMentionData clickItem, @NonNull String cid) {
    }

}
