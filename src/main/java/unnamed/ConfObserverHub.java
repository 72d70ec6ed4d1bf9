package unnamed;

import com.alibaba.android.teleconf.sdk.idl.model.ExtensionNumModel;
import com.alibaba.android.teleconf.sdk.observers.ConfObserverCenter;
import com.laiwang.idl.server.ExtensionNumServer;

/**
 * Answers teleconference look-ups for the pages: which user an organisation's extension number
 * rings, as the extension-number server holds them per organisation; an unknown number answers a null model.
 */
public class ConfObserverHub {
    private static final ConfObserverHub INSTANCE = new ConfObserverHub();

    public static ConfObserverHub getInstance() {
        return INSTANCE;
    }

    public void getExtensionCallNum(long corpId, String number, ConfObserverCenter.OperConfObserver<ExtensionNumModel> observer) {
        Long uid = ServiceLocator2.getService(ExtensionNumServer.class).getUid(corpId, number);
        if (uid == null) {
            observer.onOperSuccess(null);
            return;
        }
        ExtensionNumModel model = new ExtensionNumModel();
        model.uid = uid;
        model.extensionNum = number;
        observer.onOperSuccess(model);
    }
}
