package com.alibaba.android.dingtalkbase.amap;

import com.amap.api.location.AMapLocation;

/** Told the result of a location request. */
public interface LocationCallback {
    void onSuccess(AMapLocation location);

    void onError(AMapLocation location);
}
