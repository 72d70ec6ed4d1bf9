/*
 * Holds one place as text levels from country to street, plus nullable longitude and latitude.
 */
package com.alibaba.dingtalk.watermark.idl;


public final class PositionDataModel {
    public PositionDataModel() {
    }

    public String detailPlace;
    public String place;
    public String country;
    public String province;
    public String city;
    public String district;
    public String street;
    public Double longitude;
    public Double latitude;
}
