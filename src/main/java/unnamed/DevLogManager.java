package unnamed;

import com.alibaba.android.dingtalkbase.net.dev.model.BaseNetDO;
import com.alibaba.android.dingtalkbase.net.dev.model.NetPushDetailDO;
import com.alibaba.android.dingtalkbase.net.dev.model.NetRpcDetailDO;

import java.util.ArrayList;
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
