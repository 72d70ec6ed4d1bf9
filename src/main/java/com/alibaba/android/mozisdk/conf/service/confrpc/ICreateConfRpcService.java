package com.alibaba.android.mozisdk.conf.service.confrpc;

/**
 * The conference RPC calls made before a conference exists; each member is added by the part whose
 * callers need it.
 */
public interface ICreateConfRpcService {
}
