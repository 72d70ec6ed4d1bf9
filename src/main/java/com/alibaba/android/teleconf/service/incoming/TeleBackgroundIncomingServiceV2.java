package com.alibaba.android.teleconf.service.incoming;

/**
 * The second version of the background incoming-call service.
 */
public class TeleBackgroundIncomingServiceV2 extends TeleBackgroundIncomingService {
}
