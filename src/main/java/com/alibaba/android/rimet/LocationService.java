/*
 * Looks up the address of one coordinate with the platform Geocoder and reports it through the
 * callback. Exactly one of onAddressFetch or onError is called. Error codes: 1 for no context or
 * no geocoder, 2 for an empty result, 3 for a thrown lookup failure.
 */
package com.alibaba.android.rimet;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import unnamed.ReGeocodeQuery;
import unnamed.ReGeocodeResult;

/**
 * Looks up the address of a place with the phone's geocoder.
 */
public class LocationService {
    private static final LocationService INSTANCE = new LocationService();

    public static LocationService getInstance() {
        return INSTANCE;
    }

    public void fetchReGeocodeAddress(Context context, ReGeocodeQuery query, DtReGeocodeCallback callback) {
        if (context == null || !Geocoder.isPresent()) {
            callback.onError(1, "no geocoder");
            return;
        }
        try {
            @SuppressWarnings("deprecation")
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(query.latitude, query.longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                callback.onError(2, "no address");
                return;
            }
            Address address = addresses.get(0);
            callback.onAddressFetch(new ReGeocodeResult(new ReGeocodeResult.Address(address.getAddressLine(0), address.getSubLocality())));
        } catch (IOException | IllegalArgumentException e) {
            // Covers I/O failures and out-of-range coordinates; for example a latitude of 91
            // throws IllegalArgumentException and ends here.
            callback.onError(3, e.getMessage());
        }
    }
}
