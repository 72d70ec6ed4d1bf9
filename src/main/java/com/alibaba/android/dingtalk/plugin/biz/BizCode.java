package com.alibaba.android.dingtalk.plugin.biz;

/** A business code a plugin call is made under. */
public interface BizCode {
    String getCode();
}
