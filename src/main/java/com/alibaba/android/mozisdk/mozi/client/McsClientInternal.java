package com.alibaba.android.mozisdk.mozi.client;

import android.content.Context;

import owt.conference.ConferenceClient;

/**
 * The media client as its plugins see it: the app context it runs in, the media engine's client, its
 * components and its publisher.
 */
public interface McsClientInternal {
    /** The context the media client runs in; null when it was made without one. */
    Context getContext();

    ConferenceClient getOwtClient();

    /** The client's components (screen capture, screen-cast audio recording...). */
    ComponentManager componentManager();

    McsPublisher getPublisher();
}
