// Stands in for the IM SDK's conversation member (com.alibaba.wukong.im): its role kinds.
package com.alibaba.wukong.im;

public interface Member {
    enum RoleType {
        MASTER(1),
        ADMIN(2);

        private final int value;

        RoleType(int value) {
            this.value = value;
        }

        public int typeValue() {
            return value;
        }

        /** The role with that value; null for none. */
        public static RoleType fromValue(int value) {
            for (RoleType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
