package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionDetailModel;

/** The conference's commercial rights (functions and licences): who is told when one changes. */
public interface ConfBusinessService {
    interface OnFunctionUpdateListener {
        void onFunctionNotAvailable(String key);
    }

    interface OnLicenseUpdateListener {
        void onLicenseUpdate(String key, MoziFunctionDetailModel oldModel, MoziFunctionDetailModel newModel);
    }

    void addFunctionUpdateListener(OnFunctionUpdateListener listener);

    void removeFunctionUpdateListener(OnFunctionUpdateListener listener);

    void addLicenseUpdateListener(OnLicenseUpdateListener listener);

    void removeLicenseUpdateListener(OnLicenseUpdateListener listener);

    // session: a business service that knows no functions has none on
    default void initBizFunctionData(java.util.Map<String, String> functions, boolean withDetail) {
    }

    default boolean isFunctionEnabled(String key) {
        return false;
    }

    default void syncConfBusinessData(com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject result) {
    }
}
