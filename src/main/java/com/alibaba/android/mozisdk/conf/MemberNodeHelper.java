package com.alibaba.android.mozisdk.conf;

import java.util.Collections;
import java.util.List;

/**
 * The views a conference member has on the screen.
 */
public final class MemberNodeHelper {
    private MemberNodeHelper() {
    }

    /** The member's views: its video tile; null for no member. */
    public static List<MemberNode> getMemberNodes(ConfMember member) {
        return member == null ? null : Collections.singletonList(new MemberNode(member));
    }
}
