package com.alibaba.lightapp.runtime.pull;

/** The mini-program lists of the pull-down panel. */
public interface IMiniProgramProvider {
    enum DataType {
        RECENT, FAVORITE
    }

    interface OnActionCallback<T> {
        void onSuccess(T result);

        void onError(String errorCode, String message);
    }
}
