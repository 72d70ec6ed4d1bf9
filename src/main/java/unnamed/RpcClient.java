package unnamed;

import com.alibaba.alimei.idl.model.CmailCommonMemoListModel;
import com.alibaba.alimei.idl.model.CmailCommonMemoModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.mail.MemoServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The mail module's calls to the mail server.
 */
public final class RpcClient {

    private static final RpcClient INSTANCE = new RpcClient();

    public static RpcClient getInstance() {
        return INSTANCE;
    }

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
}
