package com.alibaba.alimei.restfulapi;

import com.alibaba.alimei.restfulapi.service.RpcCalendarService;

/**
 * Entry to the mail server's services, per account.
 */
public final class AlimeiResfulApi {
    private AlimeiResfulApi() {
    }

    /** useCache is accepted as the callers pass it; every call gets a service of the account. */
    public static RpcCalendarService getCalendarService(String accountName, boolean useCache) {
        return new RpcCalendarService(accountName);
    }
}
