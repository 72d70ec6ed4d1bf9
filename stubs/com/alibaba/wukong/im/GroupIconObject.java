// Stands in for the IM SDK's group picture result (com.alibaba.wukong.im): the picture a group now shows.
package com.alibaba.wukong.im;

public class GroupIconObject {
    public Conversation.GroupIconType type;
    /** The picture's media id or url; null for none. */
    public String groupIcon;
}
