package com.alibaba.android.mcslive;

/**
 * One member of a live session and what it publishes.
 */
public class LiveMember {
    private final boolean self;
    private PublishState publishState = PublishState.CameraPublish;

    public LiveMember(boolean self) {
        this.self = self;
    }

    /** Whether this member is this device's user. */
    public boolean isSelf() {
        return self;
    }

    public PublishState getPublishState() {
        return publishState;
    }

    public void setPublishState(PublishState publishState) {
        this.publishState = publishState;
    }

    /** What a member publishes: the camera, or the screen in its place. */
    public enum PublishState {
        CameraPublish,
        ScreenPublished
    }

    /** What of a member changed. */
    public enum StateType {
        Publish
    }

    /** Why a member's camera or mic changed. */
    public enum StateCause {
        Other
    }

    /** A change of one member's state. */
    public static class StateEvent {
        private final LiveMember member;
        private final StateType stateType;

        public StateEvent(LiveMember member, StateType stateType) {
            this.member = member;
            this.stateType = stateType;
        }

        public LiveMember getMember() {
            return member;
        }

        public StateType getStateType() {
            return stateType;
        }
    }
}
