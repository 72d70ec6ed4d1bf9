// Stands in for the IM SDK's conversation (com.alibaba.wukong.im): a chat the user takes part in.
package com.alibaba.wukong.im;

import java.io.Serializable;

public interface Conversation extends Serializable {

    String conversationId();

    String title();
}
