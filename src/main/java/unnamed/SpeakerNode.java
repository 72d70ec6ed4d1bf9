package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.MemberNode;

/** The node of the active speaker: the screen shows whoever speaks. */
public class SpeakerNode extends MemberNode {
    public SpeakerNode(ConfMember member) {
        super(member);
    }
}
