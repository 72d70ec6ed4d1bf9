/*
 * Plain bean for the place shown on the watermark: detail and place names, text levels from
 * country to street, and the coordinates.
 */
package com.alibaba.dingtalk.watermark.model;

/** Where the photo is taken, as the watermark shows it. */
public class WatermarkPosition {
    private String detailPlace;
    private String place;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    /**
     * Primitive doubles, unlike PositionDataModel's nullable Doubles. An unset coordinate reads
     * 0.0 and cannot be told from a real zero, and passing a null Double from that model into
     * these setters throws on unboxing. The order here is lat then lng, while that model lists
     * longitude first.
     */
    private double lat;
    private double lng;

    public String getDetailPlace() {
        return detailPlace;
    }

    public void setDetailPlace(String detailPlace) {
        this.detailPlace = detailPlace;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
