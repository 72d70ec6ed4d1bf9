package unnamed;

import com.alibaba.alimei.framework.SDKListener;
import com.laiwang.idl.mail.PhraseServer;

/**
 * The common phrases of one mail account, stored on the mail server.
 */
public class PhraseApi {

    private final String accountName;

    PhraseApi(String accountName) {
        this.accountName = accountName;
    }

    public void addPharse(String phrase, SDKListener<SDKListener.Result> listener) {
        PhraseServer.getInstance().addPhrase(accountName, phrase);
        if (listener != null) {
            listener.onSuccess(new SDKListener.Result(true));
        }
    }
}
