/*
 * A callback that receives one value of type T and returns nothing.
 */
package com.alibaba.dingtalk.dingtalkframework.api.promise.function;

public interface Consumer<T> {

    void accept(T value);
}
