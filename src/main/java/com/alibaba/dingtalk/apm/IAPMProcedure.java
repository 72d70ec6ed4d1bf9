package com.alibaba.dingtalk.apm;

/** The page-load trace of the current page: properties added to it. */
public interface IAPMProcedure {
    void addProperty(String key, Object value);
}
