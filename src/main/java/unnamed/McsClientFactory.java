/*
 * Supplies a conference session's media client through a callback. When conference info is
 * present, it at once reports success with a new LocalMcsClient. Without that info it reports an
 * invalid-parameter failure.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.biz.ConfBizDelegate;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.utils.DDCallback;

import owt.conference.LocalMcsClient;

/** Makes the media client of a conference session (the media engine's client of this build). */
public class McsClientFactory {
    public void create(Context context, ConfBizDelegate delegate, SessionConfig config, ConfInfo confInfo,
            IConfSession.ConfCause cause, DDCallback<McsClientInterface> callback) {
        if (confInfo == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.invalidParam("no conf info"));
            // Returning here keeps the callback from receiving a success on top of the failure.
            return;
        }
        CallbackDispatcher.notifySuccess(callback, new LocalMcsClient());
    }
}
