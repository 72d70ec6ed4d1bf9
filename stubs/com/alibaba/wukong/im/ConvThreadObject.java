// Stands in for the IM SDK's (com.alibaba.wukong.im) thread of a topic group: the part a user plays in it.
package com.alibaba.wukong.im;

public class ConvThreadObject {
    public enum Role {
        /** Started the thread. */
        CREATOR,
        /** Replied in it. */
        PARTICIPANT,
        /** Only follows it. */
        SUBSCRIBER
    }
}
