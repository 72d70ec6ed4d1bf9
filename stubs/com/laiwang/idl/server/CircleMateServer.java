// Stands in for the circle (workmates) server: a plain in-process stand-in that keeps the user's workmates and every follow it is sent, and answers pages of workmates from what it holds.
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.ArrayList;
import java.util.List;

public final class CircleMateServer {
    private static final CircleMateServer INSTANCE = new CircleMateServer();

    /** The user's workmates, in order. */
    public final List<UserProfileObject> mates = new ArrayList<>();
    /** The uids the user asked to follow, in order. */
    public final List<Long> followed = new ArrayList<>();

    public static CircleMateServer getInstance() {
        return INSTANCE;
    }

    /** Up to size workmates from index cursor on. */
    public synchronized List<UserProfileObject> queryMates(long cursor, int size) {
        int from = (int) Math.min(Math.max(cursor, 0), mates.size());
        int to = size < 0 ? mates.size() : Math.min(from + size, mates.size());
        return unnamed.DevLogManager.getInstance().logAnswer("/r/CircleMateServer/queryMates", new ArrayList<>(mates.subList(from, to)), cursor, size);
    }

    public synchronized int mateCount() {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/CircleMateServer/mateCount", mates.size());
    }

    public synchronized void follow(List<Long> uids) {
        unnamed.DevLogManager.getInstance().logAnswer("/r/CircleMateServer/follow", null, uids);
        followed.addAll(uids);
    }

    public synchronized void clear() {
        mates.clear();
        followed.clear();
    }
}
