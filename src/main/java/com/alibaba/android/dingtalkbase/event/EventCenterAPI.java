package com.alibaba.android.dingtalkbase.event;

/**
 * App-wide events: a typed event and the listener that receives it.
 */
public final class EventCenterAPI {
    private EventCenterAPI() {
    }

    public static class Event {
        /** 1: the account signed out on another device; 3: an account signed in here. */
        public int type;

        public Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }
}
