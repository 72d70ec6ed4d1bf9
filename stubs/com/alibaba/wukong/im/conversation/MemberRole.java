// Stands in for the IM SDK's member role (com.alibaba.wukong.im.conversation): a member of a conversation in its role there.
package com.alibaba.wukong.im.conversation;

public interface MemberRole {
}
