package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.teleconf.data.VoipCallParams;
import com.alibaba.android.teleconf.operation.RequestType;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;

import java.util.List;

/**
 * Routes calls: whether another conference is in the way, and one-to-one calls.
 */
public final class CallRouter {
    private static final CallRouter INSTANCE = new CallRouter();

    private CallRouter() {
    }

    public static CallRouter getInstance() {
        return INSTANCE;
    }

    /** True (busy) while the engine holds a conference (calling, ringing, joining or running) or minutes are being recorded. */
    public boolean isCallingCheck(Context context, RequestType requestType, List<UserIdentityObject> list) {
        ConfEngine engine = ConfEngine.getInstance();
        return (engine != null && engine.getCurrentConf() != null) || FlashMinutesManager.getInstance().getRecordingConf() != null;
    }

    public boolean isCallingCheck(Context context, RequestType requestType, List<UserIdentityObject> list, Bundle bundle) {
        return isCallingCheck(context, requestType, list);
    }

    /** A one-to-one video or voice talk with the user. */
    public void createACall(Context context, UserIdentityObject user, String source, boolean video, TelBizNumInfo bizNumInfo, String extra) {
        if (user == null) {
            return;
        }
        if (video) {
            ConfCreateNavigator.getInstance().startSingleVideoTalk(context, user.uid, user.nick);
        } else {
            ConfCreateNavigator.getInstance().createAudioTalk(context, user.uid, extra);
        }
    }

    /** A business voice call to the user. */
    public void createBizCall(Context context, long uid, TelBizNumInfo bizNumInfo, VoipCallParams params) {
        ConfCreateNavigator.getInstance().createAudioTalk(context, uid, null);
    }
}
