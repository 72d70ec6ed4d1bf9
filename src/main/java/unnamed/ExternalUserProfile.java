package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

/**
 * A member from outside the user's organisations: shown as the conference knows them, since their
 * contacts profile is not the user's to read.
 */
public class ExternalUserProfile extends McsUserInfo {
    public final ConfMember member;

    public ExternalUserProfile(ConfMember member) {
        super(NumberParser.parseLongWithDefault(member.getUid(), 0L), member.getAgent().userNick,
                member.getAgent().avatarMediaId);
        this.member = member;
    }
}
