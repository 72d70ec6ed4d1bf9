package unnamed;

import com.alibaba.android.dingtalkim.chat.theme.idl.object.ChatThemeItemObject;

/** The theme a conversation has set (null item for none), as the theme service answers it. */
public class IndexChatThemeObject {
    public ChatThemeItemObject chatThemeItem;
}
