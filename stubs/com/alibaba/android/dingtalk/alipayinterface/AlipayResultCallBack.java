// Stands in for the Alipay SDK bridge's result callback.
package com.alibaba.android.dingtalk.alipayinterface;

import android.os.Bundle;

public interface AlipayResultCallBack {
    void onPayResult(String status, String resultInfo, String memo);

    void onAuthResult(String status, String result, Bundle extraData);
}
