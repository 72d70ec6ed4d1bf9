package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MemberNode;

/**
 * What the top float is refreshed with: the session and the node (and its member) on the main
 * screen. The getters are not named after the setters, so that a Kotlin caller's
 * setSession(session) in an apply block reads its own session.
 */
public class FloatUpdateData {
    private IConfSession session;
    private ConfMember currentNodeMember;
    private MemberNode currentNode;

    public void setSession(IConfSession session) {
        this.session = session;
    }

    public IConfSession getConfSession() {
        return session;
    }

    public void setCurrentNodeMember(ConfMember member) {
        this.currentNodeMember = member;
    }

    public void setCurrentNode(MemberNode node) {
        this.currentNode = node;
    }
}
