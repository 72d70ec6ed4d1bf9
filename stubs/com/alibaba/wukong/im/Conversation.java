// Stands in for the IM SDK's conversation (com.alibaba.wukong.im): a chat the user takes part in.
package com.alibaba.wukong.im;

public interface Conversation {
}
