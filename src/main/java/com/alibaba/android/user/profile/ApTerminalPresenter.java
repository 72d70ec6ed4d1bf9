/*
 * Fetches access-point terminal info for an organization and smart user, keeps successful results
 * in an in-memory map keyed by org and user, and reports every outcome through one callback.
 * getApTerminalInfo2 answers synchronously with null when the org has no bound smart device,
 * synchronously from the map on a hit, and otherwise asynchronously from an RPC. Null results and
 * errors are never cached, so later calls retry the network.
 */
package com.alibaba.android.user.profile;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.SmartDeviceUtils;
import unnamed.LogUtils;
import unnamed.ApTerminalInfo;
import unnamed.UserRpcServices;

public class ApTerminalPresenter {

    public interface ApTerminalInfoFetchCallback {
        void dataFetchFinish(long orgId, ApTerminalInfo terminalInfo);
    }

    public ApTerminalInfoFetchCallback callback;
    /**
     * Holds only non-null results; lives as long as this presenter and is not shared between
     * instances.
     */
    public Map<String, ApTerminalInfo> terminalObjectMap = new HashMap<>();

    public ApTerminalPresenter() {
    }


    public ApTerminalPresenter(ApTerminalInfoFetchCallback callback) {
        this.callback = callback;
    }

    public void getApTerminalInfo2(final long orgId, long smartUserId) {
        // With no callback nothing is fetched or cached, so a callback must be supplied before
        // calling.
        if (callback == null) {
            return;
        }
        if (!SmartDeviceUtils.hasBoundSmartDevice(orgId)) {
            LogUtils.infoLog(StringUtils.concatStrings("ApTerminalPresenter",
                    " getApTerminalInfo end no bind smart device orgId = ", String.valueOf(orgId)));
            callback.dataFetchFinish(orgId, null);
            return;
        }
        final String cacheKey = buildCacheKey(orgId, smartUserId);
        if (this.terminalObjectMap.get(cacheKey) != null) {
            LogUtils.infoLog(StringUtils.concatStrings("ApTerminalPresenter",
                    " getApTerminalInfo end from mApTerminalObjectMap orgId = ", String.valueOf(orgId)));
            callback.dataFetchFinish(orgId, terminalObjectMap.get(cacheKey));
            return;
        }
        // Reads the callback field when the response arrives, so a callback replaced via
        // setCallback after the request gets the result, and a null one makes it skip delivery.
        ApiEventListener mApTerminalInfoListener = new ApiEventListener<ApTerminalInfo>() {

            @Override
            public void onDataReceived(ApTerminalInfo result) {
                if (result != null) {
                    // Cached before delivery, so a call made from inside the callback already
                    // finds the result in the map.
                    terminalObjectMap.put(cacheKey, result);
                }
                if (callback != null) {
                    if (result != null) {
                        LogUtils.infoLog(StringUtils.concatStrings("ApTerminalPresenter",
                                " getApTerminalInfo end from network orgId = ", String.valueOf(orgId),
                                "; terminalCount = ", String.valueOf(result.terminalCount),
                                "; existAp = ", String.valueOf(result.existAp)));
                    }
                    callback.dataFetchFinish(orgId, result);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {

            }

            @Override
            public void onException(String errorcode, String reason) {
                if (callback != null) {
                    // Errors are reported as a null result, the same as having no bound device, so
                    // callers cannot tell the two apart by the callback alone.
                    callback.dataFetchFinish(orgId, null);
                }
                LogUtils.infoLog(StringUtils.concatStrings("getApTerminalInfo error: code = ", errorcode,
                        " errorMsg = ", reason));
            }
        };
        LogUtils.infoLog(StringUtils.concatStrings("ApTerminalPresenter", " getApTerminalInfo start orgId = ",
                String.valueOf(orgId)));
        // Nothing tracks requests in flight; two calls with the same key before a response each
        // start their own RPC.
        UserRpcServices.getInstance().getApTerminalInfo(orgId, smartUserId, mApTerminalInfoListener);
    }

    /**
     * Example: orgId 100 and smartUserId 7 give the key "100_7".
     */
    public final String buildCacheKey(final long orgId, final long smartUserId) {
        return StringUtils.concatStrings(String.valueOf(orgId), "_", String.valueOf(smartUserId));
    }

    /**
     * Map lookup only, no network; null until a fetch for this pair has succeeded.
     */
    public ApTerminalInfo getCachedApTerminalInfo(long orgId, long smartUserId) {
        return terminalObjectMap.get(buildCacheKey(orgId, smartUserId));
    }

    public void setCallback(ApTerminalInfoFetchCallback callback) {
        this.callback = callback;
    }
}
