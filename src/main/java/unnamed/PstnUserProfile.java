package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

/**
 * A member who joined by phone: shown by the name the call carries, with no avatar.
 */
public class PstnUserProfile extends McsUserInfo {
    public final ConfMember member;

    public PstnUserProfile(ConfMember member) {
        super(NumberParser.parseLongWithDefault(member.getUid(), 0L), member.getAgent().userNick, null);
        this.member = member;
    }
}
