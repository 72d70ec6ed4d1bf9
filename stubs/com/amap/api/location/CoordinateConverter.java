// Stands in for the maps SDK's coordinate helper (com.amap): whether a point lies in the area its map data covers (mainland China's bounding box).
package com.amap.api.location;

public class CoordinateConverter {
    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= 3.86 && latitude <= 53.55 && longitude >= 73.66 && longitude <= 135.05;
    }
}
