package com.alibaba.android.mozisdk.mozi.client;

import android.content.Context;

import owt.conference.ConferenceClient;

/**
 * The media client as its plugins see it: the app context it runs in and the media engine's client.
 */
public interface McsClientInternal {
    /** The context the media client runs in; null when it was made without one. */
    Context getContext();

    ConferenceClient getOwtClient();
}
