package com.alibaba.android.dingtalkbase.amap;

import com.amap.api.location.AMapLocation;

/** Told the result of a location request. */
public abstract class LocationCallback {
    public abstract void onSuccess(AMapLocation location);

    public abstract void onError(AMapLocation location);
}
