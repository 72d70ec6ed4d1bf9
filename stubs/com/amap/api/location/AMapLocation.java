// Stands in for the maps SDK's location fix (com.amap): a position and an error code (0 = fix).
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final int errorCode;

    public AMapLocation(double latitude, double longitude, int errorCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.errorCode = errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    // The address of the fix, filled in when one was looked up (null otherwise).
    private String address;
    private String poiName;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;

    /** Sets the address parts, from the whole line down to the street. */
    public void setAddress(String address, String poiName, String country, String province, String city,
                           String district, String street) {
        this.address = address;
        this.poiName = poiName;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
