package unnamed;

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType;

/** A card that stands for several merged messages, and how it is shown. */
public class CombinedMessageModel {
    private final MsgDisplayType displayType;

    public CombinedMessageModel(MsgDisplayType displayType) {
        this.displayType = displayType;
    }

    public MsgDisplayType getDisplayType() {
        return displayType;
    }
}
