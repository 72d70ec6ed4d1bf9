/*
 * Stores one search's keyword, point, scope and page size, and loads pages with
 * PoiSearch.searchAround, handing each page to the callback synchronously. startSearch builds the
 * adapter and loads the requested page at once. Later pages come from loadPage on the returned
 * instance. A SearchParams passed in by the caller records that a search ran and whether the last
 * page was reached.
 */
package com.alibaba.lightapp.runtime.location;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImLogger;

/** Nearby place search of the location picker, a page at a time. */
public class SearchLocationAdapter {

    /**
     * Flags shared between the caller and the adapter. source selects the search kind that
     * isNewJsapiSearch checks, and loadPage writes searched and noMoreData.
     */
    public static class SearchParams {
        public String source;
        public String bizCode;
        public boolean searched;
        public boolean noMoreData;
    }

    /**
     * One page of places. dataSource stays FROM_AMAP unless a caller changes it.
     */
    public static class LocationSearchResult {
        public enum PoiDataSource {
            FROM_AMAP, FROM_SERVER_POI
        }

        public List<PoiItem> pois = new ArrayList<>();
        public int pageCount;
        public PoiDataSource dataSource = PoiDataSource.FROM_AMAP;
    }

    /**
     * Event names, each paired with the string it is logged as.
     */
    public enum EnumLocationAroundEventName {
        LOCATION_ACTIVITY_V2_DONE("location_activity_v2_done"),
        REMOVE_SECOND_KEYWORD_POI_SEARCH("remove_second_keyword_poi_search");

        private final String eventName;

        EnumLocationAroundEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }
    }

    private final String keyword;
    private final double latitude;
    private final double longitude;
    private final int pageSize;
    /**
     * Not final, because setScope changes it for the pages loaded after the call.
     */
    private int scope;

    private SearchLocationAdapter(String keyword, double latitude, double longitude, int scope, int pageSize) {
        this.keyword = keyword;
        this.latitude = latitude;
        this.longitude = longitude;
        this.scope = scope;
        this.pageSize = pageSize;
    }

    public static SearchLocationAdapter startSearch(Context context, String keyword, double latitude, double longitude,
                                                    int scope, int pageIndex, int pageSize, String poiTypes, String city,
                                                    String bizType, String trigger, String statisticSource,
                                                    Callback<LocationSearchResult> callback, SearchParams params) {
        // The first page is loaded before the adapter is returned, so the callback has already run
        // by the time the caller receives the adapter.
        SearchLocationAdapter adapter = new SearchLocationAdapter(keyword, latitude, longitude, scope, pageSize);
        adapter.loadPage(pageIndex, trigger, callback, params);
        return adapter;
    }

    /** Searches around the point with the keyword; "around" the point only, not by the keyword, when it holds no place. */
    public void loadPage(int pageIndex, String trigger, Callback<LocationSearchResult> callback, SearchParams params) {
        // A null or empty keyword is passed as null, and the search then runs around the point
        // alone.
        PoiSearch.PoiResult page = PoiSearch.searchAround(new LatLonPoint(latitude, longitude), scope,
                TextUtils.isEmpty(keyword) ? null : keyword, pageIndex, pageSize);
        LocationSearchResult result = new LocationSearchResult();
        result.pois.addAll(page.getPois());
        result.pageCount = page.getPageCount();
        if (params != null) {
            params.searched = true;
            // Pages count from 0. With 3 pages, loading page 2 gives 2 + 1 >= 3, so noMoreData is
            // true, while page 1 gives false. With 0 pages, page 0 already means no more data.
            params.noMoreData = pageIndex + 1 >= page.getPageCount();
        }
        ImLogger.info("lightapp", "SearchLocationAdapter", "page " + pageIndex + " trigger " + trigger + " found " + result.pois.size());
        // onSuccess runs on every load, including an empty page, after the places and page count
        // have been copied.
        callback.onSuccess(result);
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    /** The address of the searched point, for when no place is near it. */
    public String getSearchAddress() {
        // Reverse-geocodes the stored point on every call; the result is not cached.
        RegeocodeAddress address = PoiSearch.regeocode(new LatLonPoint(latitude, longitude));
        if (address != null && !TextUtils.isEmpty(address.getFormatAddress())) {
            return address.getFormatAddress();
        }
        // Falls back to the keyword when the lookup returns no address or an empty one. The
        // keyword itself may be null or empty.
        return keyword;
    }

    public static boolean isNewJsapiSearch(SearchParams params) {
        // Returns false for null params, and the match on source is exact and case-sensitive.
        return params != null && TextUtils.equals(params.source, "newSearchJSAPI");
    }

    public static void commitEvent(String eventName, String keyword, String index, String jsapiSource, String bizCode,
                                   String statisticSource, String extra) {
        // Writes the event as a single info log line.
        ImLogger.info("lightapp", "LocationAround", eventName + " index=" + index + " source=" + jsapiSource
                + " biz=" + bizCode + " from=" + statisticSource);
    }
}
