package unnamed;

import com.alibaba.android.dingtalkbase.net.dev.model.BaseNetDO;
import com.alibaba.android.dingtalkbase.net.dev.model.NetPushDetailDO;
import com.alibaba.android.dingtalkbase.net.dev.model.NetRpcDetailDO;

import com.alibaba.fastjson.JSON;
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
    public <T> RequestHandler<T> logRpc(String api, Object[] args, final RequestHandler<T> handler) {
        final NetRpcDetailDO detail = new NetRpcDetailDO();
        detail.key = api;
        detail.time = System.currentTimeMillis();
        detail.request = toJson(args == null || handler == null ? args : Arrays.copyOf(args, args.length - 1));
        logRpc(detail);
        if (handler == null) {
            return null;
        }
        return new RequestHandler<T>() {
            @Override
            public void onSuccess(T result) {
                detail.cost = System.currentTimeMillis() - detail.time;
                detail.code = 200;
                detail.response = toJson(result);
                handler.onSuccess(result);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                detail.cost = System.currentTimeMillis() - detail.time;
                detail.code = 500;
                detail.response = code + ": " + reason;
                handler.onException(code, reason, throwable);
            }
        };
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
