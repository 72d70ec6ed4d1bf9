// Stands in for the IM SDK's group nickname service (com.alibaba.wukong.im): the name a member goes by in one group.
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

public interface GroupNickService {

    void getGroupNick(String conversationId, long openId, Callback<GroupNickObject> callback);

    void updateGroupNick(GroupNickObject groupNick, Callback<Void> callback);
}
