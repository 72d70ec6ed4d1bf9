// Stands in for the IM SDK's success-only callback (com.alibaba.wukong): failures and progress are ignored.
package com.alibaba.wukong;

public abstract class SuccessCallback<T> implements Callback<T> {

    @Override
    public void onException(String code, String reason) {
    }
}
