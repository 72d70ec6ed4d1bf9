// Stands in for the maps SDK's (com.amap) place search service: an in-process store of places, searched by distance and keyword; it also answers reverse geocoding from the nearest place.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PoiSearch {
    private static final List<PoiItem> PLACES = Collections.synchronizedList(new ArrayList<PoiItem>());

    /** One page of places and how many pages there are. */
    public static final class PoiResult {
        private final List<PoiItem> pois;
        private final int pageCount;

        PoiResult(List<PoiItem> pois, int pageCount) {
            this.pois = pois;
            this.pageCount = pageCount;
        }

        public ArrayList<PoiItem> getPois() {
            return new ArrayList<>(pois);
        }

        public int getPageCount() {
            return pageCount;
        }
    }

    private PoiSearch() {
    }

    public static void addPlace(PoiItem item) {
        PLACES.add(item);
    }

    public static void clearPlaces() {
        PLACES.clear();
    }

    /** Metres between two points (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Places within radius metres of center whose title holds keyword (any when empty), nearest first. */
    public static PoiResult searchAround(final LatLonPoint center, int radius, String keyword, int pageNum, int pageSize) {
        List<PoiItem> hits = new ArrayList<>();
        synchronized (PLACES) {
            for (PoiItem item : PLACES) {
                LatLonPoint p = item.getLatLonPoint();
                boolean near = radius <= 0 || distance(center.getLatitude(), center.getLongitude(), p.getLatitude(), p.getLongitude()) <= radius;
                boolean match = keyword == null || keyword.isEmpty() || (item.getTitle() != null && item.getTitle().contains(keyword));
                if (near && match) {
                    hits.add(item);
                }
            }
        }
        Collections.sort(hits, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(
                        distance(center.getLatitude(), center.getLongitude(), a.getLatLonPoint().getLatitude(), a.getLatLonPoint().getLongitude()),
                        distance(center.getLatitude(), center.getLongitude(), b.getLatLonPoint().getLatitude(), b.getLatLonPoint().getLongitude()));
            }
        });
        int pageCount = (hits.size() + pageSize - 1) / pageSize;
        int from = Math.min(hits.size(), pageNum * pageSize);
        return new PoiResult(new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + pageSize))), pageCount);
    }

    /** The address of the nearest place within 1 km, or null. */
    public static RegeocodeAddress regeocode(LatLonPoint point) {
        PoiResult result = searchAround(point, 1000, null, 0, 1);
        if (result.getPois().isEmpty()) {
            return null;
        }
        PoiItem nearest = result.getPois().get(0);
        return new RegeocodeAddress(nearest.getProvinceName(), nearest.getCityName(), nearest.getSnippet());
    }
}
