package unnamed;

import com.alibaba.android.avbase.idl.model.EnterInteractionRoomRspModel;

/** Told when the viewer has entered the live's interaction room. */
public abstract class InteractionRoomListener {
    public void onEnterRoomSuccess(EnterInteractionRoomRspModel model) {
    }
}
