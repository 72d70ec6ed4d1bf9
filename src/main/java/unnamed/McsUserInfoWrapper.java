package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

/**
 * A member's earlier resolved info, handed out again for the member.
 */
public class McsUserInfoWrapper extends McsUserInfo {
    public final McsUserInfo info;
    public final ConfMember member;

    public McsUserInfoWrapper(McsUserInfo info, ConfMember member) {
        super(info.uid, info.nick, info.avatarMediaId);
        this.info = info;
        this.member = member;
    }
}
