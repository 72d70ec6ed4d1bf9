package unnamed;

import com.alibaba.alimei.restfulapi.service.RpcCallback;

import java.util.Map;

/**
 * What every mail RPC callback does before its request goes out.
 */
public final class RpcCallbackHelper {
    private RpcCallbackHelper() {
    }

    /** Logs the request about to be sent. */
    public static void preExecute(RpcCallback<?> callback, String argument, Map header) {
        android.util.Log.d("RpcCallback", callback.getClass().getName() + " sends " + argument);
    }
}
