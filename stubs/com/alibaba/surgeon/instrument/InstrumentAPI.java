// Stands in for the hot-patch SDK's instrument check (com.alibaba.surgeon): no patch is installed, so nothing is patched.
package com.alibaba.surgeon.instrument;

import com.alibaba.surgeon.bridge.ISurgeon;

public final class InstrumentAPI {
    private InstrumentAPI() {
    }

    public static boolean support(ISurgeon surgeon, String methodId) {
        return false;
    }
}
