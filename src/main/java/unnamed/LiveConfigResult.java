package unnamed;

import com.alibaba.android.dingtalk.live.idl.models.PlayerDeviceConfig;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCustomExtensionObject;
import com.alibaba.android.dingtalk.livebase.model.open.PraiseConfigItemObject;

/** The live server's config of one live: viewer and room info, praise look, player and extensions. */
public class LiveConfigResult {
    public String userInfo;
    public String roomInfo;
    public PraiseConfigItemObject praiseConfig;
    public PlayerDeviceConfig deviceConfig;
    public LiveRoomCustomExtensionObject extensionConfig;
    /** Diagnosis switches of the playback flow, as "key=value;key=value". */
    public String diagnosisSwitches;
}
