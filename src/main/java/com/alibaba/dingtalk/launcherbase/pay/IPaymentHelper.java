/*
 * An empty interface that imposes no methods on implementers.
 */
package com.alibaba.dingtalk.launcherbase.pay;

public interface IPaymentHelper {
}
