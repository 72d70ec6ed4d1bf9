// Stands in for the maps SDK's location listener (com.amap): told each fix (or failure) of a client.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
