package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/** Hands an RPC result to the listener: RpcResultCallback under the name some callers use. */
public abstract class ListenerWrapper<T> extends RpcResultCallback<T> {

    public ListenerWrapper(ApiEventListener<T> listener) {
        super(listener);
    }
}
