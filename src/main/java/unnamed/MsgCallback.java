/*
 * Wraps a Callback so that each answer is first logged through NotifyLogger under the tag
 * "MsgCallback" and then passed unchanged to the wrapped callback.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/**
 * Wraps a request's callback so its answer is logged with the request name and msgId.
 */
public class MsgCallback<T> implements Callback<T> {
    private final String name;
    private final int msgId;
    private final Callback<T> callback;

    public MsgCallback(String name, int msgId, Callback<T> callback) {
        this.name = name;
        this.msgId = msgId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(T result) {
        // The line is logged before the wrapped callback runs, so it is written even if that
        // callback throws; name "send" with msgId 7 logs "[send] msgId: 7 success".
        NotifyLogger.log("MsgCallback", "[" + name + "] msgId: " + msgId + " success");
        callback.onSuccess(result);
    }

    @Override
    public void onException(String code, String msg) {
        NotifyLogger.log("MsgCallback", "[" + name + "] msgId: " + msgId + " failed, code: " + code + ", msg: " + msg);
        callback.onException(code, msg);
    }
}
