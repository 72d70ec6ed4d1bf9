package com.alibaba.alimei.mail.fragment;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * What the mail server config pages ask their host.
 */
public interface IMailServerConfigCallback {
    void isForbidEditMailAcount(ApiEventListener<Boolean> callback);
}
