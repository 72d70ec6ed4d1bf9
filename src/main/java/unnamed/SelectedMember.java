package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.wukong.im.Message;

/** A member row the user tapped: the member's uid, its profile when loaded and the message the row belongs to. */
public class SelectedMember {
    public long uid;
    public UserProfileObject userProfile;
    public Message message;
}
