package com.alibaba.android.mcslive;

import com.alibaba.android.mcslive.services.PublishService;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;

/**
 * A conference session seen as a live session, so that the live screen cast service casts into the
 * conference: its media client, this device's camera and mic, its members and what they publish.
 */
public final class ConfLiveSession implements ILiveSession {
    private final IConfSession session;

    public ConfLiveSession(IConfSession session) {
        this.session = session;
    }

    @Override
    public void addMemberListener(final MemberListener listener) {
        session.addMemberListener(new IConfSession.MemberListener() {
            @Override
            public void onMemberStateChange(ConfMember.StateChangeEvent event) {
                // what the member publishes is read from the member itself
                listener.onMemberStateChange(new LiveMember.StateEvent(new Member(event.getMember()), LiveMember.StateType.Publish));
            }

            @Override
            public void onMemberAdd(ConfMember member) {
                listener.onMemberAdd(new Member(member));
            }

            @Override
            public void onMemberRemove(ConfMember member) {
                listener.onMemberRemove(new Member(member));
            }
        });
    }

    @Override
    public McsClientInterface getClient() {
        return session.getMcsClient();
    }

    @Override
    public boolean isMicOpen() {
        return session.isMicOpen();
    }

    @Override
    public boolean isCameraOpen() {
        return session.isCameraOpen();
    }

    /** A conference turns this device's camera off and on; it has no linked-mic muting. */
    @Override
    public boolean isMultiLink() {
        return false;
    }

    @Override
    public void muteSelf(MuteType type, boolean mute) {
        if (type == MuteType.VIDEO) {
            session.toggleCamera(!mute);
        }
    }

    @Override
    public void toggleCamera(boolean open, LiveMember.StateCause cause) {
        session.toggleCamera(open, ConfMember.StateCause.Other);
    }

    @Override
    public LiveMember getSelf() {
        ConfMember self = session.getSelf();
        return self == null ? null : new Member(self);
    }

    @Override
    public PublishService getPublishService() {
        return session.getAPI(com.alibaba.android.mozisdk.conf.service.PublishService.class);
    }

    /** A conference member as a live member: its publish state is the member's own. */
    private static final class Member extends LiveMember {
        private final ConfMember member;

        Member(ConfMember member) {
            super(member.isSelf());
            this.member = member;
        }

        @Override
        public PublishState getPublishState() {
            return member.getPublishState() == ConfMember.PublishState.ScreenPublished
                    ? PublishState.ScreenPublished : PublishState.CameraPublish;
        }

        @Override
        public void setPublishState(PublishState publishState) {
            member.setPublishState(publishState == PublishState.ScreenPublished
                    ? ConfMember.PublishState.ScreenPublished : ConfMember.PublishState.CameraPublish);
        }
    }
}
