package unnamed;

import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;

/** What a settings plugin is bound to: the conversation, its host screen, the menu seed and the user's role. */
public class PluginContext {
    public Conversation conversation;
    public IChatSettingHost host;
    public long menuSeed;
    public Member.RoleType role;
}
