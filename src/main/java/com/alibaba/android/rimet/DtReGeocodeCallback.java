package com.alibaba.android.rimet;

import unnamed.ReGeocodeResult;

/**
 * Receives the address found for a place, or why none was found.
 */
public interface DtReGeocodeCallback {
    void onAddressFetch(ReGeocodeResult result);

    void onError(int code, String msg);
}
