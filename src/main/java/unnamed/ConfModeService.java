package unnamed;

import com.alibaba.android.mozisdk.conf.service.ApiService;

/** Puts the conference into a mode (the default, or e.g. a webinar one); a large conference starts in the default. */
public interface ConfModeService extends ApiService {
    String DEFAULT_MODE = "default";

    void applyMode(boolean notifyServer, String mode);
}
