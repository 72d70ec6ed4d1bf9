package com.alibaba.alimei.restfulapi.service;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;

import java.io.IOException;
import java.util.Map;

/**
 * Told how a mail request goes: before it is sent, its answer, and how it failed.
 */
public interface RpcCallback<T> {
    void onPreExecute(String argument, Map header) throws IOException;

    void onSuccess(T data);

    void onPostExecute(T data);

    void onServiceException(ServiceException exception);

    void onNetworkException(NetworkException exception);
}
