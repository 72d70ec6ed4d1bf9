/*
 * Carries the contacts profile and, once known, the conference member alongside the McsUserInfo
 * built from them.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

/**
 * A member shown by the user's contacts profile.
 */
public class UserProfileWrapper extends McsUserInfo {
    public final UserProfileObject profile;
    public final ConfMember member;

    // pre-join
    public UserProfileWrapper(UserProfileObject profile) {
        this(profile, null);
    }

    public UserProfileWrapper(UserProfileObject profile, ConfMember member) {
        // profile must not be null: its uid, nick and avatarMediaId seed the base class before
        // anything else runs.
        super(profile.uid, profile.nick, profile.avatarMediaId);
        this.profile = profile;
        this.member = member;
    }
}
