package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat theme service: keeps the theme each conversation set and answers it by conversation id
 * (an object without item when none is set).
 */
public class ChatThemeService {
    private final Map<String, IndexChatThemeObject> themes = new HashMap<>();

    public synchronized void setIndexChatTheme(String cid, IndexChatThemeObject theme) {
        themes.put(cid, theme);
    }

    public void getIndexChatTheme(String cid, ApiEventListener<IndexChatThemeObject> listener) {
        IndexChatThemeObject theme;
        synchronized (this) {
            theme = themes.get(cid);
        }
        listener.onDataReceived(theme != null ? theme : new IndexChatThemeObject());
    }
}
