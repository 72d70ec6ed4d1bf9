package unnamed;

/**
 * The record of a conference's steps towards running (publishing and mixing its streams): where
 * each stands and the last error.
 */
public class ConfController {
    public String publishState;
    public String mixStreamState;
    public ConfError lastError;

    public void markPublishStart() {
        publishState = "start";
    }

    public void markPublishSuccess() {
        publishState = "success";
    }

    public void markPublishFail(ConfError error) {
        publishState = "fail";
        lastError = error;
    }

    public void markMixStreamStart() {
        mixStreamState = "start";
    }

    public void markMixStreamSuccess() {
        mixStreamState = "success";
    }

    public void markMixStreamFail(ConfError error) {
        mixStreamState = "fail";
        lastError = error;
    }

    // session: the join's steps, in the order the session takes them
    public com.alibaba.android.mozisdk.conf.IConfSession session;
    public String joinState;
    public boolean remoteMemberActive;
    public boolean remoteStreamsReady;

    public ConfController() {
    }

    public ConfController(com.alibaba.android.mozisdk.conf.IConfSession session) {
        this.session = session;
    }

    public void startJoin() {
        joinState = "start";
    }

    public void markJoinStarted() {
        joinState = "app_join";
    }

    public void onAccessInfoStart() {
        joinState = "access_info";
    }

    public void onMcsConnecting() {
        joinState = "mcs_connecting";
    }

    public void onSubscribeAudioStart() {
        joinState = "subscribe_audio";
    }

    public void onRemoteMemberActive() {
        remoteMemberActive = true;
    }

    public void onRemoteStreamsReady() {
        remoteStreamsReady = true;
    }


    /** A member changed (the last step of each member change the session hears). */
    public void onMemberChanged(com.alibaba.android.mozisdk.conf.ConfMember.StateChangeEvent event) {
        if (event != null && event.getMember() != null && !event.getMember().isSelf()
                && event.getMember().getAttendState() == com.alibaba.android.mozisdk.conf.ConfMember.AttendState.Active) {
            remoteMemberActive = true;
        }
    }
}
