package com.alibaba.android.avbase.event;

/** Ids of the events the player posts to its plugins. */
public class Event {
    public static final int COMMON_CHANGE_SPEED = 1001;
    public static final int DATA_GET_LIVE_DETAIL = 2001;
    public static final int DATA_PROJECTION_STATE_CHANGE = 2002;
    public static final int UI_BARRAGE_LIST_VISIBILITY_UPDATE = 3001;
    public static final int UI_HALF_FOLD_STATUS_CHANGE = 3002;
}
