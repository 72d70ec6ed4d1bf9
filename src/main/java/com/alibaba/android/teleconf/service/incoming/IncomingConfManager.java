package com.alibaba.android.teleconf.service.incoming;

/**
 * Receives the conference invitations that ring the user; set up once at module start.
 */
public class IncomingConfManager {
    private static final IncomingConfManager INSTANCE = new IncomingConfManager();

    private boolean initialized;

    public static IncomingConfManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
