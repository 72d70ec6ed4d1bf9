package unnamed;

import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

/** A conference invitation pushed to this device, as the engine hands it to the session factory. */
public class IncomingConfRequest {
    private final MoziConfInfoModel confInfo;
    public String caller;
    public String messageId;
    public EngineType engineType;
    private long pushTime;
    private int activeMemberCount;
    private String pushChannelName;
    private boolean disablePreConnect;
    private String inviteData;
    private String incomingExtra;

    public IncomingConfRequest(MoziConfInfoModel confInfo) {
        this.confInfo = confInfo;
    }

    public MoziConfInfoModel getConfInfo() {
        return confInfo;
    }

    /** The inviter's uid, kept as the caller. */
    public IncomingConfRequest setInviter(String inviter) {
        this.caller = inviter;
        return this;
    }

    public String getCallerId() {
        return caller;
    }

    public IncomingConfRequest setPushTime(long pushTime) {
        this.pushTime = pushTime;
        return this;
    }

    public IncomingConfRequest setActiveMemberCount(int count) {
        this.activeMemberCount = count;
        return this;
    }

    public IncomingConfRequest setPushChannel(String pushChannelName) {
        this.pushChannelName = pushChannelName;
        return this;
    }

    public String getPushChannelName() {
        return pushChannelName;
    }

    public String getInviteData() {
        return inviteData;
    }

    public String getIncomingExtra() {
        return incomingExtra;
    }

    public void setDisablePreConnect(boolean disablePreConnect) {
        this.disablePreConnect = disablePreConnect;
    }

    /** Without pre-connect the session joins the media room only when the user accepts. */
    public boolean isJoinDeferred() {
        return disablePreConnect;
    }
}
