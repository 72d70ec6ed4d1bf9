package unnamed;

import com.alibaba.android.dingtalkbase.net.dev.model.BaseNetDO;
import com.alibaba.android.dingtalkbase.net.dev.model.NetPushDetailDO;
import com.alibaba.android.dingtalkbase.net.dev.model.NetRpcDetailDO;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.wukong.Callback;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The developer log of network traffic: the latest RPC calls and pushes, newest first, at most
 * MAX_LOGS of each.
 */
public class DevLogManager {
    public static final int MAX_LOGS = 200;
    private static final DevLogManager INSTANCE = new DevLogManager();

    public final LinkedList<BaseNetDO> rpcLogs = new LinkedList<>();
    public final LinkedList<BaseNetDO> pushLogs = new LinkedList<>();

    public static DevLogManager getInstance() {
        return INSTANCE;
    }

    public void logRpc(NetRpcDetailDO detail) {
        add(rpcLogs, detail);
    }

    /**
     * Logs a call of the RPC api (its arguments but the answer handler) as it is sent; the handler
     * returned writes the answer, its code and the time it took into the entry, then hands it on.
     */
    public <T> RequestHandler<T> logRpc(String api, Object[] args, RequestHandler<T> handler) {
        return logRpc(api, handler, args == null || handler == null ? args : Arrays.copyOf(args, args.length - 1));
    }

    /**
     * The same for a call the program makes straight to a stand-in server's entry method (the
     * request: the call's arguments but the handler), with the answer handler of each kind the
     * servers take; a synchronous answer is logged by logAnswer.
     */
    public <T> RequestHandler<T> logRpc(String api, final RequestHandler<T> handler, Object... request) {
        final NetRpcDetailDO detail = start(api, request);
        return handler == null ? null : new RequestHandler<T>() {
            @Override
            public void onSuccess(T result) {
                answer(detail, 200, result);
                handler.onSuccess(result);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                answer(detail, 500, code + ": " + reason);
                handler.onException(code, reason, throwable);
            }
        };
    }

    public <T> LoadCallback<T> logRpc(String api, final LoadCallback<T> callback, Object... request) {
        final NetRpcDetailDO detail = start(api, request);
        return callback == null ? null : new LoadCallback<T>() {
            @Override
            public void onLoadSuccess(T result) {
                answer(detail, 200, result);
                callback.onLoadSuccess(result);
            }

            @Override
            public void onSuccess(T result) {
                answer(detail, 200, result);
                callback.onSuccess(result);
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                answer(detail, 500, code + ": " + reason);
                callback.onException(code, reason, error);
            }
        };
    }

    public <T> Callback<T> logRpc(String api, final Callback<T> callback, Object... request) {
        final NetRpcDetailDO detail = start(api, request);
        return callback == null ? null : new Callback<T>() {
            @Override
            public void onSuccess(T result) {
                answer(detail, 200, result);
                callback.onSuccess(result);
            }

            @Override
            public void onException(String code, String reason) {
                answer(detail, 500, code + ": " + reason);
                callback.onException(code, reason);
            }

            @Override
            public void onProgress(T data, int progress) {
                callback.onProgress(data, progress);
            }
        };
    }

    public <T> ApiEventListener<T> logRpc(String api, final ApiEventListener<T> listener, Object... request) {
        final NetRpcDetailDO detail = start(api, request);
        return listener == null ? null : new ApiEventListener<T>() {
            @Override
            public void onDataReceived(T data) {
                answer(detail, 200, data);
                listener.onDataReceived(data);
            }

            @Override
            public void onException(String code, String reason) {
                answer(detail, 500, code + ": " + reason);
                listener.onException(code, reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
                listener.onProgress(data, progress);
            }
        };
    }

    /** Logs a call of a stand-in server's entry method that answers at once: its request and its answer. */
    public <T> T logAnswer(String api, T answer, Object... request) {
        answer(start(api, request), 200, answer);
        return answer;
    }

    private NetRpcDetailDO start(String api, Object[] request) {
        NetRpcDetailDO detail = new NetRpcDetailDO();
        detail.key = api;
        detail.time = System.currentTimeMillis();
        detail.request = toJson(request);
        logRpc(detail);
        return detail;
    }

    private static void answer(NetRpcDetailDO detail, int code, Object response) {
        detail.cost = System.currentTimeMillis() - detail.time;
        detail.code = code;
        detail.response = code == 200 ? toJson(response) : String.valueOf(response);
    }

    /** Logs a push of the topic with its models. */
    public void logPush(String topic, Object models) {
        NetPushDetailDO detail = new NetPushDetailDO();
        detail.key = topic;
        detail.time = System.currentTimeMillis();
        detail.objectJsonStr = toJson(models);
        add(pushLogs, detail);
    }

    private static String toJson(Object value) {
        try {
            return JSON.toJSONString(value);
        } catch (RuntimeException e) {
            // a value the JSON writer cannot walk is logged as its text
            return value instanceof Object[] ? Arrays.deepToString((Object[]) value) : String.valueOf(value);
        }
    }

    public List<BaseNetDO> getRpcLogs() {
        synchronized (rpcLogs) {
            return new ArrayList<>(rpcLogs);
        }
    }

    public List<BaseNetDO> getPushLogs() {
        synchronized (pushLogs) {
            return new ArrayList<>(pushLogs);
        }
    }

    private static void add(LinkedList<BaseNetDO> logs, BaseNetDO entry) {
        synchronized (logs) {
            logs.addFirst(entry);
            while (logs.size() > MAX_LOGS) {
                logs.removeLast();
            }
        }
    }
}
