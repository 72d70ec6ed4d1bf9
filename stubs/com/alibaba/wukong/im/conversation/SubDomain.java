// Stands in for the IM SDK's sub-domain (com.alibaba.wukong.im.conversation): the space a conversation lives in (the main one or the personal one).
package com.alibaba.wukong.im.conversation;

public enum SubDomain {
    STANDARD("standard"),
    PERSONAL("personal");

    private final String name;

    SubDomain(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The sub-domain of that name; STANDARD for an unknown or empty name. */
    public static SubDomain fromName(String name) {
        for (SubDomain subDomain : values()) {
            if (subDomain.name.equals(name)) {
                return subDomain;
            }
        }
        return STANDARD;
    }
}
