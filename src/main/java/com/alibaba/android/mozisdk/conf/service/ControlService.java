package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * The host's and members' controls of a conference; each member is added by the part whose callers
 * need it.
 */
public interface ControlService {
    /** Sets one of this member's server-kept values (e.g. mic_granted). */
    void updateSelfExtension(String key, String value, DDCallback callback);
}
