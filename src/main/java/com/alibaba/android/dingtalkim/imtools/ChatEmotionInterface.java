package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;

import java.util.List;

/**
 * What the chat input asks of the emotion board: the people @-mentioned in the input and the
 * size emotions take in it.
 */
public interface ChatEmotionInterface {
    void setAtInputContent(List<UserIdentityObject> users);

    void setInputEmotionDp(float inputEmotionDp);
}
