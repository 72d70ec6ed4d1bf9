package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/** An RPC answer handler that passes the result or failure to its listener. */
public class ResultCallback<T> extends RpcResultCallback<T> {
    public ResultCallback(ApiEventListener<T> listener) {
        super(listener);
    }
}
