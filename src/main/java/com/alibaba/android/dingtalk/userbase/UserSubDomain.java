package com.alibaba.android.dingtalk.userbase;

/** The user's sub-domains: the main (organisation) one and the personal one. */
public enum UserSubDomain {
    DEFAULT("default"),
    PERSONAL("personal");

    private final String type;

    UserSubDomain(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** The sub-domain of this type, or null when the type is missing or unknown. */
    public static UserSubDomain fromType(String type) {
        for (UserSubDomain domain : values()) {
            if (domain.type.equals(type)) {
                return domain;
            }
        }
        return null;
    }
}
