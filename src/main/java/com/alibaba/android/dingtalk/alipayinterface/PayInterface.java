package com.alibaba.android.dingtalk.alipayinterface;

/** Alipay operations the wallet asks for. */
public interface PayInterface {
    enum BizType {
        AccountAuth
    }
}
