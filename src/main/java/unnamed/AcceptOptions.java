package unnamed;

import com.alibaba.android.mozisdk.conf.ConfPreset;

/** How the user answers a conference that rang in: with which camera/mic/sound choices. */
public class AcceptOptions {
    private final ConfPreset preset;

    public AcceptOptions(ConfPreset preset) {
        this.preset = preset;
    }

    public ConfPreset getPreset() {
        return preset;
    }
}
