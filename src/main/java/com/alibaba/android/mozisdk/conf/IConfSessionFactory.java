/*
 * Declares how the engine obtains conference sessions. Each way of starting one hands the session
 * back through its callback: creating one, creating one in an RTC mode, a conference or 1:1 call
 * that rings in, or a blank conference.
 */
package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;

import owt.base.GrayConfigProvider;

import unnamed.CloseConfRequest;
import unnamed.IncomingConfRequest;
import unnamed.IncomingP2pRequest;

/** Builds the engine's conference sessions. */
public interface IConfSessionFactory {
    void createConf(CreateConfRequest request, DDCallback<IConfSession> callback);

    void createConfByRtcMode(CreateConfRequest request, DDCallback<IConfSession> callback);

    void incomingConf(IncomingConfRequest request, DDCallback<IConfSession> callback);

    void incomingP2p(IncomingP2pRequest request, DDCallback<IConfSession> callback);

    /**
     * Unlike the other calls, closing takes the session itself, and its callback carries no result
     * type.
     */
    void closeConf(CloseConfRequest request, IConfSession session, DDCallback callback);

    void newBlankConf(NewBlankConfRequest request, DDCallback<IConfSession> callback);

    /**
     * The gray-config provider is handed to the factory on its own, apart from any session
     * request.
     */
    void setGrayConfigProvider(GrayConfigProvider provider);
}
