package com.alibaba.android.mozisdk.mozi.idl.minutes;

import com.laiwang.idl.Marshal;

public final class CommerceResultModel implements Marshal, java.io.Serializable {
    // audio recording
    /** The purchase wall: the recording's transcript is held back behind it. */
    public CommerceWallModel commerceWallModel;
    /** The tip shown at the top of the recording page. */
    public CommerceTipModel commerceTipModel;
    public String bookResult;

    public CommerceResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
