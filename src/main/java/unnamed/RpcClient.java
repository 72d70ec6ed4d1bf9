/*
 * Six mail-server calls sit behind one shared client, and each turns the raw server answer into
 * the model its ApiEventListener expects. Every method follows the same path: it calls a server
 * singleton with an anonymous RequestHandler, builds a fresh model in onSuccess and passes it to
 * listener.onDataReceived. Failures reach the listener as code and reason only, and the Throwable
 * is dropped. The client keeps no state between calls, so the methods can be called in any order
 * and from several callers at once.
 */
package unnamed;

import com.alibaba.alimei.idl.model.CmailCommonMemoListModel;
import com.alibaba.alimei.idl.model.CmailCommonMemoModel;
import com.alibaba.alimei.idl.model.CmailGetAutoDispatchConfigModel;
import com.alibaba.alimei.idl.model.CmailSetAutoDispatchConfigModel;
import com.alibaba.alimei.idl.model.OrgEmailDomainInfo;
import com.alibaba.alimei.idl.model.OrgEmailLoginMode;
import com.alibaba.alimei.idl.model.SimpleUserMailLoginModeModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.mail.MailAccountServer;
import com.laiwang.idl.mail.MailOrgServer;
import com.laiwang.idl.mail.MemoServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The mail module's calls to the mail server.
 */
public final class RpcClient {

    /**
     * The one shared client; it has no fields of its own, so sharing it carries no per-call state.
     */
    private static final RpcClient INSTANCE = new RpcClient();

    public static RpcClient getInstance() {
        return INSTANCE;
    }

    /**
     * Each memo string is wrapped in its own CmailCommonMemoModel, in server order: ["a", "b"]
     * gives two items with content "a" then "b". An empty answer still yields a model whose items
     * list is empty rather than null.
     */
    public void memoGetCommonMemoList(final ApiEventListener<CmailCommonMemoListModel> listener) {
        MemoServer.getInstance().getCommonMemoList(new RequestHandler<List<String>>() {
            @Override
            public void onSuccess(List<String> memos) {
                CmailCommonMemoListModel model = new CmailCommonMemoListModel();
                model.items = new ArrayList<>();
                for (String content : memos) {
                    CmailCommonMemoModel memo = new CmailCommonMemoModel();
                    memo.content = content;
                    model.items.add(memo);
                }
                listener.onDataReceived(model);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                listener.onException(code, reason);
            }
        });
    }
    /**
     * Only the mailbox count from the org server is filled in; the other fields of
     * OrgEmailDomainInfo keep their defaults.
     */
    public void getOrgEmailDomainInfo(long orgId, final ApiEventListener<OrgEmailDomainInfo> listener) {
        MailOrgServer.getInstance().getMailboxCount(orgId, new RequestHandler<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                OrgEmailDomainInfo info = new OrgEmailDomainInfo();
                info.totalCount = count;
                listener.onDataReceived(info);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                listener.onException(code, reason);
            }
        });
    }

    /**
     * The server answers with an int array read by position: index 0 is the limit flag and index 1
     * the remaining count.
     */
    public void getAutoDispatchConfig(long orgId, final ApiEventListener<CmailGetAutoDispatchConfigModel> listener) {
        MailOrgServer.getInstance().getDispatch(orgId, new RequestHandler<int[]>() {
            @Override
            public void onSuccess(int[] d) {
                CmailGetAutoDispatchConfigModel model = new CmailGetAutoDispatchConfigModel();
                // Only the value 1 counts as limited, so {1, 20} gives isLimit true with
                // remainCount 20, and {0, 5} or {2, 5} gives isLimit false.
                model.isLimit = d[0] == 1;
                model.remainCount = d[1];
                listener.onDataReceived(model);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                listener.onException(code, reason);
            }
        });
    }

    /**
     * The three settings pass straight to the org server, and its Boolean answer becomes the
     * model's success flag.
     */
    public void setAutoDispatchConfig(long orgId, boolean autoDispatch, boolean limit, int remainCount,
                                      final ApiEventListener<CmailSetAutoDispatchConfigModel> listener) {
        MailOrgServer.getInstance().setDispatch(orgId, autoDispatch, limit, remainCount, new RequestHandler<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                CmailSetAutoDispatchConfigModel model = new CmailSetAutoDispatchConfigModel();
                model.success = ok;
                listener.onDataReceived(model);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                listener.onException(code, reason);
            }
        });
    }

    /**
     * The org server's Boolean answer is copied into isForce on a new OrgEmailLoginMode.
     */
    public void queryOrgEmailLoginMode(final ApiEventListener<OrgEmailLoginMode> listener) {
        MailOrgServer.getInstance().getLoginModeForced(new RequestHandler<Boolean>() {
            @Override
            public void onSuccess(Boolean forced) {
                OrgEmailLoginMode mode = new OrgEmailLoginMode();
                mode.isForce = forced;
                listener.onDataReceived(mode);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                listener.onException(code, reason);
            }
        });
    }

    /**
     * Unlike the other calls, this one asks the account server rather than the org server and
     * copies its Integer answer into loginMode.
     */
    public void getLoginMode(final ApiEventListener<SimpleUserMailLoginModeModel> listener) {
        MailAccountServer.getInstance().getLoginMode(new RequestHandler<Integer>() {
            @Override
            public void onSuccess(Integer mode) {
                SimpleUserMailLoginModeModel model = new SimpleUserMailLoginModeModel();
                model.loginMode = mode;
                listener.onDataReceived(model);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                listener.onException(code, reason);
            }
        });
    }
}
