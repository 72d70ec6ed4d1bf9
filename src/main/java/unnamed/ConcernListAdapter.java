package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.List;

/**
 * Rows of the special-follow list: the same rows as the blacklist's (the user's name, or the uid
 * when the name is unknown).
 */
public class ConcernListAdapter extends BlacklistAdapter {

    public ConcernListAdapter(Context context, List<UserProfileObject> users) {
        super(context, users);
    }
}
