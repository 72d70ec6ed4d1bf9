/*
 * Hosts a map screen where the user picks a place from nearby points of interest (POIs) and sends
 * the choice back through a local broadcast before the activity closes. onCreate reads the intent
 * extras, builds the list views and attaches an AMap or Google map fragment that carries
 * regeocodeListener. Each reverse-geocode result starts a POI search around the map point.
 * PoiSearchCallback results land on the main thread and fill the shared poiItems list. The list is
 * shown by PoiResultAdapter or SimplePoiAdapter. requestCount, pageIndex, selectedIndex,
 * searchAddress and loading tie these steps together, and the confirm menu item calls
 * sendPoiResult once.
 */
package com.alibaba.lightapp.runtime.location;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.amap.LocationCache;
import com.alibaba.android.dingtalkbase.amap.LocationCallback;
import com.alibaba.android.dingtalkbase.amap.LocationProxy;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkui.button.DtSearchButton;
import com.alibaba.dingtalk.runtimebase.models.LocationMarker;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.lightapp.runtime.R;
import com.alibaba.lightapp.runtime.RuntimeUtil;
import com.alibaba.lightapp.runtime.location.mvp.LocationV2Contract;
import com.alibaba.lightapp.runtime.location.mvp.LocationV2Presenter;
import com.alibaba.lightapp.runtime.location.widget.LocationRangeSelectorView;
import com.alibaba.lightapp.runtime.monitor.RuntimeTrace;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.laiwang.protocol.android.LWP;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountRegion;
import unnamed.ActivityUtils;
import unnamed.AttendanceInfo;
import unnamed.CollectionUtils2;
import unnamed.FeatureFlags2;
import unnamed.FeatureGate;
import unnamed.FeatureToggles;
import unnamed.ImLogger;
import unnamed.IntentExtras;
import unnamed.LocationRequestTracker;
import unnamed.MainThreadHandler2;
import unnamed.MapProviderRecorder;
import unnamed.MapTypeReporter;
import unnamed.ResourceUtils;
import unnamed.SelectedPoiCache;
import unnamed.SpmTracker;
import unnamed.ViewHolderUtils;

public class LocationActivityV2 extends DingtalkBaseActivity implements LocationV2Contract.View, ILocationState {
    /**
     * Every method here, including those in nested classes with their own flag, first asks
     * InstrumentAPI whether this flag supports the method's id. If it does, the call is dispatched
     * with the receiver and arguments and that result is returned, and the body below is skipped.
     */
    private static transient ISurgeon $surgeonFlag = null;

    public final String tag = "LocationActivityV2";

    public static final int poiItemIconRes = R.drawable.poi_item_icon_v2;

    public RelativeLayout searchContainer;

    public ListView listView;

    /**
     * Starts as PoiResultAdapter. onCreate replaces it with SimplePoiAdapter when the
     * current-location POI gate is on, and this must happen before initViews hands it to the
     * ListView. Otherwise the list would keep the first adapter.
     */
    public PoiResultAdapter listAdapter = new PoiResultAdapter();

    public ProgressBar progressBar;

    public View noResultLayout;

    public LocationRangeSelectorView rangeSelector;

    public FrameLayout fragmentContainer;

    public AbstractMapFragment mapFragment;

    /**
     * Each search or page load increments this and gives the new value to its PoiSearchCallback. A
     * result is applied only while its id still equals this counter, so answers to superseded
     * requests are ignored.
     */
    public int requestCount = 0;

    /**
     * Page of the active search. At 0 a successful result clears poiItems before adding. The
     * scroll listener raises it by one for each extra page.
     */
    public int pageIndex = 0;

    /**
     * Row shown with the selection sign. sendPoiResult also uses it as the index into poiItems, so
     * it must stay in step with the list contents.
     */
    public int selectedIndex = 0;

    /**
     * Last applied search result. The scroll listener compares its pageCount with pageIndex to
     * decide whether another page exists.
     */
    public SearchLocationAdapter.LocationSearchResult searchResult;

    /**
     * Search radius passed to every search. readIntentExtras defaults it to 2000 when the extra is
     * missing or not positive, and the range selector overwrites it.
     */
    public int scopeRange;

    public double markerRadius;

    public float zoomValue;

    public String title;

    public String bizType;

    public String extension;

    public String statisticSource;

    public String locationFrom;

    public PoiItem poiInfo;

    /**
     * Lower and upper bounds for the search panel's top margin. onSearchPanelTouch lazily sets
     * them to 140dp and 200dp in pixels the first time either is still zero or below.
     */
    public int minTopMargin;

    public int maxTopMargin;

    /**
     * Raw screen Y of the previous touch event, so each move applies only the distance since the
     * last event.
     */
    public float lastTouchY;

    /**
     * Shared backing list for both adapters, indexed directly by list positions. The
     * current-location, hidden and custom entries may be inserted at its head.
     */
    @NonNull
    public final List<PoiItem> poiItems = new ArrayList<PoiItem>();

    public DtSearchButton searchButton;

    public MenuItem confirmMenuItem;

    public String defaultCity = "";

    /**
     * Built from the reverse-geocode address. Both its id and title are the generic location
     * string, and its snippet is the formatted address.
     */
    public PoiItem currentPoi;

    /**
     * Created lazily by createHiddenPoi and compared by identity. When it is the selected row,
     * sendPoiResult sends a null POI.
     */
    public PoiItem selfPoi;

    /**
     * POI returned from the search page, or the fallback payload of sendPoiResult when the list
     * gives no valid selection.
     */
    public PoiItem selectedPoi;

    /**
     * Formatted address from reverse geocoding, from the check-in extras or from an empty search.
     * While it is non-empty and loading is false, PoiResultAdapter collapses to one row.
     */
    public String searchAddress;

    public boolean newPoiSearch;

    public LocationMarker selectMarker;

    public LocationMarker currentMarker;

    public LocationMarker centerMarker;

    public boolean customPositionEnable;

    public boolean customLocation = false;

    /**
     * Set while a search is outstanding and cleared when its matching result arrives.
     * hasSearchAddress reads it.
     */
    public boolean loading = false;

    public LocationV2Contract.Presenter presenter;

    public String jsapiSource;
    public String bizCodeSource;
    public String jsapiCity;
    public String jsapiAddress;
    public String jsapiSearchSource;
    public SearchLocationAdapter.SearchParams jsapiSearchParams = null;

    /**
     * Echoed back in the result broadcast. It is read from the intent with a default of 0.
     */
    public long seed;

    // 防止重复发送结果
    public boolean finished = false;

    @Nullable
    public SearchLocationAdapter searchAdapter;

    public LocationActivityV2() {
    }


    /**
     * Checks whether the cached coordinates fall inside the area where CoordinateConverter reports
     * AMap data. The map factories use this to pick a provider.
     */
    public final boolean isCacheInAMapRange(LocationCache cache) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "639545646")) {
            return (Boolean) surgeon.surgeon$dispatch("639545646", new Object[]{this, cache});
        } else {
            return CoordinateConverter.isAMapDataAvailable(cache.mLatitude, cache.mLongitude);
        }
    }

    public final boolean isFromMeetingLocation() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "-565700640") ? (Boolean) surgeon.surgeon$dispatch("-565700640", new Object[]{this}) : TextUtils.equals(this.locationFrom, "location_from_ding_meeting");
    }

    /**
     * 86400000 ms is 24 hours. A cache written 23 hours ago counts as fresh, but one exactly 24
     * hours old does not.
     */
    public final boolean isCacheFresh(LocationCache cache) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "465859341")) {
            return (Boolean) surgeon.surgeon$dispatch("465859341", new Object[]{this, cache});
        } else {
            return !(System.currentTimeMillis() - cache.mTimeStamp >= 86400000L);
        }
    }

    /**
     * Outside custom-location mode confirming is always allowed. In custom-location mode it needs
     * a non-empty searchAddress.
     */
    public final boolean canConfirmSearch() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "544092171")) {
            return (Boolean) surgeon.surgeon$dispatch("544092171", new Object[]{this});
        } else {
            return !this.customLocation || !TextUtils.isEmpty(this.searchAddress);
        }
    }

    @Override
    public boolean isFromAttendance() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "483903116")) {
            return (Boolean) surgeon.surgeon$dispatch("483903116", new Object[]{this});
        } else {
            // presenter is created only at the end of onCreate, so before that this reports false.
            return this.presenter != null && this.presenter.isFromAttendance();
        }
    }

    /**
     * Returns true when an address has been resolved and no search is in progress.
     */
    public final boolean hasSearchAddress() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-579290095")) {
            return (Boolean) surgeon.surgeon$dispatch("-579290095", new Object[]{this});
        } else {
            return !TextUtils.isEmpty(searchAddress) && !loading;
        }
    }

    public final void confirmSelection() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1719713314")) {
            surgeon.surgeon$dispatch("-1719713314", new Object[]{this});
        } else {
            sendPoiResult();
        }
    }

    @Override
    public void refreshAttendView(AttendanceInfo attend) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1566896398")) {
            surgeon.surgeon$dispatch("-1566896398", new Object[]{this, attend});
        } else {
            this.rangeSelector.updateAttendInfo(attend);
        }
    }

    /**
     * 文本搜索POI列表适配器
     */
    public class PoiResultAdapter extends BaseAdapter {
        private static transient ISurgeon $surgeonFlag;

        public PoiResultAdapter() {
        }

        /**
         * Returns an empty string instead of throwing when the position is past the list end or
         * the entry is null.
         */
        public final String getItemTitle(int position) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "2059184059"))
                return (String) surgeon.surgeon$dispatch("2059184059", new Object[]{this, position});
            if (position >= poiItems.size()) {
                return "";
            }
            PoiItem item = poiItems.get(position);
            if (item == null) {
                return "";
            }
            return item.getTitle();
        }

        /**
         * Writes the title, then an address line joined from the region parts. For example, if
         * province and city are the same name X, the line is X + area + snippet, and otherwise the
         * province comes first. Missing rows or views are skipped.
         */
        public final void bindPoiText(TextView poiItemName, TextView poiItemAddr, int position) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1838390183")) {
                surgeon.surgeon$dispatch("1838390183", new Object[]{this, poiItemName, poiItemAddr, Integer.valueOf(position)});
                return;
            }
            if (position >= poiItems.size())
                return;
            PoiItem item = poiItems.get(position);
            if (item == null) {
                return;
            }
            if (poiItemName != null)
                poiItemName.setText(item.getTitle());
            if (poiItemAddr != null) {
                String province = item.getProvinceName();
                String city = item.getCityName();

                if (TextUtils.equals(province, city)) {
                    poiItemAddr.setText(StringUtils.concat(city, item.getAdName(), item.getSnippet()));
                } else {
                    poiItemAddr.setText(StringUtils.concat(province, city, item.getAdName(), item.getSnippet()));
                }
            }
        }

        @Override
        public int getCount() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-334445918"))
                return (Integer) surgeon.surgeon$dispatch("-334445918", new Object[]{this});
            if (hasSearchAddress()) {
                return 1; // If address is contained, only show one Item --> confirmed address.
            } else
                return poiItems.size();
        }

        @Override
        public Object getItem(int position) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-210095608"))
                return surgeon.surgeon$dispatch("-210095608", new Object[]{this, position});
            return null;
        }

        @Override
        public long getItemId(int position) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-789767399"))
                return (Long) surgeon.surgeon$dispatch("-789767399", new Object[]{this, position});
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1545361815"))
                return (View) surgeon.surgeon$dispatch("1545361815", new Object[]{this, position, convertView, parent});
            // Reuses the recycled row when given. Every visual property set below must therefore
            // be reset each time, or a recycled row would keep the state of its last item.
            View view = convertView;
            if (view == null) {
                view = View.inflate(LocationActivityV2.this, R.layout.list_item_map_poi_v2, null);
            }

            TextView poiItemName = (TextView) ViewHolderUtils.get(view, R.id.poiitem_name);
            TextView poiItemAddr = (TextView) ViewHolderUtils.get(view, R.id.poiitem_addr);
            View poiItemSign = ViewHolderUtils.get(view, R.id.poiitem_sign);

            if (position == selectedIndex) {
                poiItemSign.setVisibility(View.VISIBLE);
            } else {
                poiItemSign.setVisibility(View.GONE);
            }

            // Restores the default colour and address visibility first, since the current-location
            // branch below may have changed them on this recycled row.
            poiItemName.setTextColor(ContextCompat.getColor(LocationActivityV2.this, R.color.ui_common_level1_base_color));
            poiItemAddr.setVisibility(View.VISIBLE);

            // The current-location style applies to row 0 outside custom-location mode, and to the
            // single address row when searchAddress is set.
            if (shouldShowCurrentLocation(position)) {
                // The meeting flow shows only the title in link colour and hides the address.
                if (isFromMeetingLocation()) {
                    poiItemName.setTextColor(ContextCompat.getColor(LocationActivityV2.this, R.color.ui_common_link_color));
                    poiItemName.setText(getItemTitle(position));
                    poiItemAddr.setVisibility(View.GONE);
                } else {
                    // Attendance or enabled custom positions show the item's own title and address
                    // instead of the generic label.
                    if (isFromAttendance() || (FeatureGate.isCustomPositionSupported() && customPositionEnable)) {
                        bindPoiText(poiItemName, poiItemAddr, position);
                    } else {
                        // Otherwise the row reads as the generic location label plus the resolved
                        // address. With no address yet, the title is replaced by the item title.
                        poiItemName.setText(getString(R.string.location));
                        if (!TextUtils.isEmpty(searchAddress)) {
                            poiItemAddr.setText(searchAddress);
                        } else {
                            poiItemName.setText(getItemTitle(position));
                        }
                    }
                }
            } else {
                bindPoiText(poiItemName, poiItemAddr, position);
            }
            return view;
        }

        /**
         * Example: with customLocation false and searchAddress empty, only position 0 is true.
         * Once searchAddress is non-empty, every position is true.
         */
        public final boolean shouldShowCurrentLocation(int position) {
            ISurgeon surgeon = $surgeonFlag;
            return InstrumentAPI.support(surgeon, "-930599349") ? (Boolean) surgeon.surgeon$dispatch("-930599349", new Object[]{this, position}) : ((position == 0 && !customLocation) || !TextUtils.isEmpty(searchAddress));
        }
    }

    /**
     * 选择位置
     */
    public class SimplePoiAdapter extends PoiResultAdapter {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public Object getItem(int position) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1556247716"))
                return surgeon.surgeon$dispatch("1556247716", new Object[]{this, position});
            // Bounds-checked lookup, so a stale position yields null instead of an exception.
            if (position >= 0 && position < poiItems.size())
                return poiItems.get(position);
            return null;
        }

        @Override
        public int getCount() {
            ISurgeon surgeon = $surgeonFlag;
            return InstrumentAPI.support(surgeon, "2063598726") ? (Integer) surgeon.surgeon$dispatch("2063598726", new Object[]{this}) : poiItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1518329293"))
                return (View) surgeon.surgeon$dispatch("-1518329293", new Object[]{this, position, convertView, parent});
            View view = convertView;
            if (view == null) {
                view = View.inflate(LocationActivityV2.this, R.layout.list_item_map_poi_v2, null);
            }

            TextView poiItemName = (TextView) ViewHolderUtils.get(view, R.id.poiitem_name);
            TextView poiItemAddr = (TextView) ViewHolderUtils.get(view, R.id.poiitem_addr);
            View poiItemSign = ViewHolderUtils.get(view, R.id.poiitem_sign);

            if (position == selectedIndex) {
                poiItemSign.setVisibility(View.VISIBLE);
            } else {
                poiItemSign.setVisibility(View.GONE);
            }

            poiItemName.setTextColor(ContextCompat.getColor(LocationActivityV2.this, R.color.ui_common_level1_base_color));
            poiItemAddr.setVisibility(View.VISIBLE);

            PoiItem item = (PoiItem) getItem(position);

            // A null entry makes the whole row invisible instead of throwing.
            if (item == null) {
                view.setVisibility(View.GONE);
                return view;
            } else {
                view.setVisibility(View.VISIBLE);
            }

            // Identity comparison: the hidden self POI shows its title in link colour with no
            // address line.
            if (item == selfPoi) {
                poiItemName.setTextColor(ContextCompat.getColor(LocationActivityV2.this, R.color.ui_common_link_color));
                poiItemName.setText(item.getTitle());
                poiItemAddr.setVisibility(View.GONE);
            } else {
                poiItemName.setText(item.getTitle());
                String province = item.getProvinceName();
                String city = item.getCityName();

                if (TextUtils.equals(province, city)) {
                    poiItemAddr.setText(StringUtils.concat(city, item.getAdName(), item.getSnippet()));
                } else {
                    poiItemAddr.setText(StringUtils.concat(province, city, item.getAdName(), item.getSnippet()));
                }
            }
            return view;
        }
    }

    /**
     * 检测列表滑动距离，拦截列表滑动
     *
     * @param v     搜索列表
     * @param event 滑动事件
     * @return 是否消耗事件，true-消耗，false-不消耗
     */
    public final boolean onSearchPanelTouch(@NonNull View v, @NonNull MotionEvent event) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1032360893"))
            return (Boolean) surgeon.surgeon$dispatch("-1032360893", new Object[]{this, v, event});
        // Until initPresenter has run there is no scroll information, so the event is left to the
        // list.
        if (presenter == null) {
            return false;
        }

        ViewGroup.LayoutParams layoutParams = searchContainer.getLayoutParams();

        // 不用做滑动处理
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            return false;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;

        // Margins are computed here instead of at creation time, and a zero or negative value
        // means "not yet computed".
        if (minTopMargin <= 0) {
            minTopMargin = ActivityUtils.dp2px(LocationActivityV2.this, 140.0f);
        }

        if (maxTopMargin <= 0) {
            maxTopMargin = ActivityUtils.dp2px(LocationActivityV2.this, 200.0f);
        }

        int currentTopMargin;
        float currentY;
        boolean consume = false;

        // DOWN only records the start point. MOVE may resize the panel, and other actions are
        // ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = event.getRawY();
                currentTopMargin = params.topMargin;
                // Negative when the finger moves up. Adding it to the margin raises the panel.
                float deltaY = currentY - lastTouchY;

                // 手指上滑
                if (currentY < lastTouchY && minTopMargin < currentTopMargin) {
                    // Pulling up shrinks the margin only while the presenter reports the list can
                    // scroll. Max clamps at the lower bound, so with a margin of 600px, a bound of
                    // 420px and a delta of -250 the result is 420, not 350.
                    if (presenter.canListViewScroll(listView)) {
                        params.topMargin = (int) Math.max(currentTopMargin + deltaY, minTopMargin);
                        searchContainer.requestLayout();
                        consume = true;
                    }
                }

                // 手指下滑
                if (currentY > lastTouchY && maxTopMargin > currentTopMargin) {
                    // Pulling down grows the margin only while the list is at its top. Min clamps
                    // at the upper bound, so the list scrolls normally once the panel is fully
                    // lowered.
                    if (presenter.isListViewAtTheTop(listView)) {
                        params.topMargin = (int) Math.min(currentTopMargin + deltaY, maxTopMargin);
                        searchContainer.requestLayout();
                        consume = true;
                    }
                }

                // 列表滑动 窗口随着滑动
                if (consume) {
                    // Shifts the map by half of how far the panel is above its lowest position.
                    // With max 600px and topMargin 420px the map moves -90px, and the same value
                    // goes to setTilt.
                    float searchMapTranslationY = (params.topMargin - maxTopMargin) / 2.0f;
                    fragmentContainer.setTranslationY(searchMapTranslationY);
                    mapFragment.setTilt(searchMapTranslationY);
                }
                // Updated on every move, consumed or not, so the next delta is measured from this
                // event.
                lastTouchY = event.getRawY();
                break;
            default:
                break;
        }
        // Returning true keeps the ListView from also scrolling for this event.
        return consume;
    }

    /**
     * 选中一个Item
     */
    public final void onPoiItemClick(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1597901704")) {
            surgeon.surgeon$dispatch("1597901704", new Object[]{this, position});
            return;
        }

        // In the collapsed single-address state the row does not map to poiItems, so clicks are
        // ignored.
        if (hasSearchAddress()) {
            return;
        }

        // Set before the custom check, so the custom entry also shows as selected and is what
        // sendPoiResult later reads.
        selectedIndex = position;
        // 更新ListView
        listAdapter.notifyDataSetChanged();

        // The position maps straight into poiItems because the list has no header rows.
        PoiItem item = poiItems.get(position);

        // Choosing the custom entry does not move the map, because that entry carries no real
        // coordinate.
        if (FeatureGate.isCustomPositionSupported() && customPositionEnable && "custom_location_poi_id".equals(item.getPoiId())) {
            ImLogger.info("lightapp", "", "click self position,not marker");
            return;
        } else {
            moveMapToPoi(item);
        }
    }

    /**
     * 跳转到POI搜索页面
     */
    public final void openPoiSearch() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-169253308")) {
            surgeon.surgeon$dispatch("-169253308", new Object[]{this});
            return;
        }

        // Opens the POI search page with request code 10001, and its answer is handled in
        // onActivityResult under the same code.
        Intent searchIntent = new Intent(LocationActivityV2.this,
                PoiSearchActivity.class);
        searchIntent.putExtra("default_city_key", defaultCity);
        // The radius is passed on only in custom-location mode. Otherwise 0 is sent.
        if (customLocation) {
            searchIntent.putExtra("scope_key", scopeRange);
        } else {
            searchIntent.putExtra("scope_key", 0);
        }
        searchIntent.putExtra("EXTRA_NEW_POI_SEARCH", newPoiSearch);
        // Reads mapFragment, so this needs attachMapFragment to have succeeded in onCreate.
        searchIntent.putExtra("default_location_latitude", mapFragment.getLastLocation().getLatitude());
        searchIntent.putExtra("default_location_longitude", mapFragment.getLastLocation().getLongitude());
        searchIntent.putExtra("poi_biz_type_key", bizType);
        searchIntent.putExtra("EXTRA_NEW_UI", true);
        searchIntent.putExtra("intent_key_location_from", locationFrom);
        searchIntent.putExtra("intent_key_location_statistic_source", statisticSource);
        searchIntent.putExtra("EXTRA_CUSTOM_POSITION_ENABLE", customPositionEnable);
        searchIntent.putExtra("EXTRA_POI_JSAPI_SOURCE", jsapiSource);
        searchIntent.putExtra("EXTRA_BIZ_CODE_SOURCE", bizCodeSource);
        startActivityForResult(searchIntent, 10001);
        overridePendingTransition(0, 0);
    }

    /**
     * 搜索坐标周边的POI
     */
    public final void searchPois(LatLng latlon, String trigger, SearchLocationAdapter.SearchParams searchParams) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1769988703")) {
            surgeon.surgeon$dispatch("-1769988703", new Object[]{this, latlon, trigger, searchParams});
            return;
        }

        ImLogger.info("lightapp", "", CommonUtils.getAppendString("search source = ", searchParams == null ? "null" : String.valueOf(searchParams.source), ",trigger = ", String.valueOf(trigger)));
        // loading and the progress bar stay set until the callback with the matching request id
        // arrives.
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        requestCount++;

        String poiTypes;
        // The flag picks between a fixed pipe-separated list of type names and the list supplied
        // by FeatureGate.
        if (FeatureFlags2.isEnabled("ra_6015x_recommend_poi_type_android")) {
            poiTypes = "公司企业|政府机构及社会团体|商务住宅|科教文化服务|金融保险服务|医疗保健服务|生活服务|体育休闲服务|购物服务|住宿服务|风景名胜|餐饮服务|交通设施服务|道路附属设施|地名地址信息|汽车服务|汽车销售|汽车维修|摩托车服务|通行设施";
        } else {
            poiTypes = FeatureGate.getRecommendPoiTypes();
        }

        // An empty keyword asks for POIs around the coordinate, in pages of 10 within scopeRange.
        searchAdapter = SearchLocationAdapter.startSearch(this, "", latlon.latitude, latlon.longitude,
                scopeRange, this.pageIndex, 10, poiTypes, defaultCity, bizType, trigger,
                statisticSource, new PoiSearchCallback(requestCount, true), searchParams);
    }

    /**
     * Searches around a chosen POI using its title as keyword and its own city. Unlike searchPois
     * it resets the indexes itself, and its callback is not flagged as a new search.
     */
    public final void searchAroundPoi(PoiItem poiItem) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1035858025")) {
            surgeon.surgeon$dispatch("1035858025", new Object[]{this, poiItem});
            return;
        }

        pageIndex = 0;
        selectedIndex = 0;
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        requestCount++;
        String poiTypes;
        if (FeatureFlags2.isEnabled("ra_6015x_recommend_poi_type_android")) {
            poiTypes = "公司企业|政府机构及社会团体|商务住宅|科教文化服务|金融保险服务|医疗保健服务|生活服务|体育休闲服务|购物服务|住宿服务|风景名胜|餐饮服务|交通设施服务|道路附属设施|地名地址信息|汽车服务|汽车销售|汽车维修|摩托车服务|通行设施";
        } else {
            poiTypes = FeatureGate.getRecommendPoiTypes();
        }
        searchAdapter = SearchLocationAdapter.startSearch(this, poiItem.getTitle(),
                poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude(),
                scopeRange, this.pageIndex, 10, poiTypes, poiItem.getCityName(), bizType, "choose", statisticSource,
                new PoiSearchCallback(requestCount), null);
    }

    public final void handleCustomLocation() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1120443158")) {
            surgeon.surgeon$dispatch("-1120443158", new Object[]{this});
            return;
        }

        // A custom entry chosen on the search page is not searched around. The list shows its
        // empty view, the confirm button follows canConfirmSearch, and the custom row is rebuilt.
        if (selectedPoi != null && "custom_location_poi_id".equals(selectedPoi.getPoiId())) {
            listView.setEmptyView(noResultLayout);
            if (confirmMenuItem != null) {
                if (canConfirmSearch()) {
                    confirmMenuItem.setEnabled(true);
                } else {
                    confirmMenuItem.setEnabled(false);
                }
            }
            updateCustomLocation(false);
        } else {
            // Any other chosen POI moves the map there and reloads the list around it.
            moveMapToPoi(selectedPoi);
            searchAroundPoi(selectedPoi);
        }
    }

    public final void sendPoiResult() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-26961963")) {
            surgeon.surgeon$dispatch("-26961963", new Object[]{this});
            return;
        }
        // Guards against a second broadcast. Every sending branch sets finished before sending.
        if (finished) {
            return;
        }
        // The meeting flow uses the v2 action, and every other caller uses the original one.
        String action = isFromMeetingLocation() ? "com.workapp.action.poi_info_v2" : "com.workapp.action.poi_info";
        Intent broadIntent = new Intent(action);
        broadIntent.putExtra("intent_extra_selected_range", scopeRange);
        broadIntent.putExtra("intent_key_seed", seed);
        ImLogger.info("lightapp", "", StringUtils.concatWithLong("LocationActivity sendPoiInfo seed:", seed));

        SearchLocationAdapter.commitEvent(SearchLocationAdapter.EnumLocationAroundEventName.LOCATION_ACTIVITY_V2_DONE.getEventName(), "", String.valueOf(selectedIndex), jsapiSource, bizCodeSource, statisticSource, "");
        // A valid selection sends the list entry. Otherwise selectedPoi is sent if present, and if
        // neither exists no POI extra is added.
        if (poiItems.size() > 0 && selectedIndex >= 0 && selectedIndex < poiItems.size()) {
            PoiItem currentPoiInfo = poiItems.get(selectedIndex);
            // Selecting the hidden self POI sends a null POI extra.
            if (currentPoiInfo == selfPoi) {
                currentPoiInfo = null;
            } else if (FeatureGate.isCurrentLocationPoiEnabled()) {
                if (currentPoi != null && currentPoiInfo == currentPoi) {
                    // The copy keeps currentPoi's id and point but takes the formatted address as
                    // its title in place of the generic location label.
                    currentPoiInfo = new PoiItem(currentPoi.getPoiId(), currentPoi.getLatLonPoint(), currentPoi.getSnippet(), currentPoi.getSnippet());
                }
            }
            broadIntent.putExtra("poi_info_key", currentPoiInfo);
            broadIntent.putExtra("intent_key_location_from", locationFrom);
        } else if (selectedPoi != null) {
            broadIntent.putExtra("poi_info_key", selectedPoi);
            broadIntent.putExtra("intent_key_location_from", locationFrom);
        }

        // Screenshot mode needs the map fragment. Without it nothing is sent, finished stays false
        // and the activity remains open.
        if (getIntent().getBooleanExtra("return_location_image", false)) {
            if (mapFragment == null) {
                return;
            }
            // Set before the asynchronous screenshot, so a second confirm while it is pending
            // returns at the guard.
            finished = true;
            mapFragment.takeScreenShot(SpmTracker.getInstance().newCallback(new AbstractMapFragment.ScreenShotCallback() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onPicGet(String picPath) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "2129440144")) {
                        surgeon.surgeon$dispatch("2129440144", new Object[]{this, picPath});
                        return;
                    }

                    // The broadcast is sent only after the image path exists, together with the
                    // current map centre when one is available.
                    broadIntent.putExtra("location_image", picPath);
                    LatLng latlon = mapFragment.getCenter();
                    if (latlon != null) {
                        broadIntent.putExtra("map_latitude", latlon.latitude);
                        broadIntent.putExtra("map_longitude", latlon.longitude);
                    }
                    // 发送定位消息
                    LocalBroadcastManager.getInstance(LocationActivityV2.this).sendBroadcast(broadIntent);
                    LocationActivityV2.this.finish();
                }
            }, AbstractMapFragment.ScreenShotCallback.class, this));
        } else if (FeatureGate.isCustomPositionSupported() && customPositionEnable) {
            finished = true;
            //如果有地址，就使用地址
            if (poiItems.size() > 0 && selectedIndex >= 0 && selectedIndex < poiItems.size()) {
                PoiItem selectedPoiItem = poiItems.get(selectedIndex);
                // The custom entry sends -1000 for both coordinates, the same values its
                // LatLonPoint holds, and finishes without caching it.
                if ("custom_location_poi_id".equals(selectedPoiItem.getPoiId())) {
                    broadIntent.putExtra("map_latitude", -1000d);
                    broadIntent.putExtra("map_longitude", -1000d);
                    LocalBroadcastManager.getInstance(LocationActivityV2.this).sendBroadcast(broadIntent);
                    finish();
                    return;
                }

                LatLonPoint selectedLatLonPoint = selectedPoiItem.getLatLonPoint();
                if (selectedLatLonPoint != null) {
                    broadIntent.putExtra("map_latitude", selectedLatLonPoint.getLatitude());
                    broadIntent.putExtra("map_longitude", selectedLatLonPoint.getLongitude());
                }
                // The chosen entry is stored in SelectedPoiCache before the broadcast.
                SelectedPoiCache.getInstance().put(selectedPoiItem);

                // 发送定位消息
                LocalBroadcastManager.getInstance(LocationActivityV2.this).sendBroadcast(broadIntent);
            }
            // Runs even when the index is out of range, in which case the activity closes without
            // broadcasting.
            finish();
        } else {
            finished = true;
            // The default branch reports the map's current location, which may be absent. In that
            // case the broadcast has no coordinates.
            Location location = mapFragment.getCurrentLocation();
            if (location != null) {
                broadIntent.putExtra("map_latitude", location.getLatitude());
                broadIntent.putExtra("map_longitude", location.getLongitude());
            }
            // 发送定位消息
            LocalBroadcastManager.getInstance(LocationActivityV2.this).sendBroadcast(broadIntent);
            finish();
        }
    }

    public final boolean isCheckinFlow() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1440449803")) {
            return (Boolean) surgeon.surgeon$dispatch("-1440449803", new Object[]{this});
        } else {
            // True only when the keyword-search gate is on and the search source is one of the two
            // check-in sources.
            return FeatureGate.isCheckinKeywordSearchEnabled() && ("worktab_checkin".equals(jsapiSearchSource) || "chat_checkin".equals(jsapiSearchSource));
        }
    }

    public final boolean isCheckinWithAddress() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2095469948")) {
            return (Boolean) surgeon.surgeon$dispatch("-2095469948", new Object[]{this});
        } else {
            // Unlike isCheckinFlow, either check-in gate is enough, but both city and address
            // extras must be non-empty.
            if (("worktab_checkin".equals(jsapiSearchSource) || "chat_checkin".equals(jsapiSearchSource))
                    && (FeatureGate.isCheckinKeywordSearchEnabled() || FeatureGate.isCheckinAddressEchoEnabled())
                    && (!TextUtils.isEmpty(jsapiCity) && !TextUtils.isEmpty(jsapiAddress))) {
                return true;
            }
            return false;
        }
    }

    public final void updateCustomLocation(boolean possibleIsTop) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1442882817")) {
            surgeon.surgeon$dispatch("1442882817", new Object[]{this, Boolean.valueOf(possibleIsTop)});
            return;
        }

        // Acts only when custom positions are supported and enabled and the POI returned by the
        // search page is the custom entry.
        if (FeatureGate.isCustomPositionSupported() && customPositionEnable) {
            if (selectedPoi != null && "custom_location_poi_id".equals(selectedPoi.getPoiId())) {
                if (poiItems != null && selectedPoi != null) {
                    // Builds a new custom row that reuses the selected title and carries the
                    // custom-location label as its province, so bindPoiText shows that label
                    // before the title.
                    PoiItem selfLocation = new PoiItem("custom_location_poi_id",
                            new LatLonPoint(-1000, -1000), selectedPoi.getTitle(), "");
                    selfLocation.setProvinceName(ResourceUtils.getString(R.string.dt_custom_location_title));
                    selfLocation.setCityName("");
                    selfLocation.setAdName("");
                    // 将自定义位置插入列表
                    insertCustomPoi(selfLocation, possibleIsTop);
                }
            }
        }
    }

    /**
     * Places the custom row. An existing custom row at index 1 is replaced in place and selected.
     * Otherwise, when possibleIsTop is true and the list is [current, A, B], the row goes in at 1,
     * giving [current, custom, A, B]. When it is false, the row goes to index 0, replacing a
     * custom row already there.
     */
    public final void insertCustomPoi(PoiItem item, boolean possibleIsTop) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-40236063")) {
            surgeon.surgeon$dispatch("-40236063", new Object[]{this, item, Boolean.valueOf(possibleIsTop)});
        } else if (CollectionUtils2.isEmpty(poiItems)) {
            poiItems.add(0, item);
            listAdapter.notifyDataSetChanged();
            RuntimeTrace.trace(tag, "[searchCalendarLocation]: add self position");
        } else {
            if (poiItems.size() > 1 && "custom_location_poi_id".equals(poiItems.get(1).getPoiId())) {
                poiItems.remove(1);
                poiItems.add(1, item);
                selectedIndex = 1;
                listAdapter.notifyDataSetChanged();
            } else {
                if (possibleIsTop) {
                    // A stale custom row at the head is dropped first, so the list never holds
                    // two.
                    if ("custom_location_poi_id".equals(poiItems.get(0).getPoiId())) {
                        poiItems.remove(0);
                    }
                    if (poiItems.size() > 1) {
                        poiItems.add(1, item);
                    } else {
                        poiItems.add(0, item);
                    }
                } else {
                    if (!"custom_location_poi_id".equals(poiItems.get(0).getPoiId())) {
                        poiItems.add(0, item);
                    } else {
                        poiItems.remove(0);
                        poiItems.add(0, item);
                    }
                }
                listAdapter.notifyDataSetChanged();
                RuntimeTrace.trace(tag, "[searchCalendarLocation]: update self position");
            }
        }
    }

    public class PoiSearchCallback implements Callback<SearchLocationAdapter.LocationSearchResult> {
        private static transient ISurgeon $surgeonFlag;

        /**
         * The value of requestCount when this request was started, compared again when the result
         * arrives.
         */
        public final int requestId;

        /**
         * True only for callbacks created by searchPois, and passed to updateCustomLocation as
         * possibleIsTop.
         */
        public boolean newSearch;

        public PoiSearchCallback(int requestId) {
            this.requestId = requestId;
        }

        public PoiSearchCallback(int requestId, boolean newSearch) {
            this.requestId = requestId;
            this.newSearch = newSearch;
        }


        @Override
        public void onSuccess(final SearchLocationAdapter.LocationSearchResult searchResult) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "613666119")) {
                surgeon.surgeon$dispatch("613666119", new Object[]{this, searchResult});
                return;
            }
            // The result is applied on the main thread because it touches views and the shared
            // list.
            MainThreadHandler2.getInstance().post(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                public void run() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "2037210090")) {
                        surgeon.surgeon$dispatch("2037210090", new Object[]{this});
                        return;
                    }

                    // Example: a scroll page request with id 3 is still pending when a range
                    // change starts id 4. Result 3 then arrives with requestCount at 4 and is
                    // dropped whole, including clearing the progress bar.
                    if (requestId == requestCount) {
                        // The empty view is attached only after a result, so the list does not
                        // show "no result" before the first search ends.
                        listView.setEmptyView(noResultLayout);
                        progressBar.setVisibility(View.GONE);
                        loading = false;
                        LocationActivityV2.this.searchResult = searchResult;
                        if (searchResult != null) {
                            if (searchResult.pois != null && searchResult.pois.size() > 0) {
                                // Clearing the address expands PoiResultAdapter from one row back
                                // to the full list.
                                searchAddress = "";
                                // The first page replaces the list. currentPoi is inserted at 0,
                                // then selfPoi is inserted at 0 in the meeting flow, so the head
                                // reads self, current, results.
                                if (pageIndex == 0) {
                                    poiItems.clear();
                                    if (FeatureGate.isCurrentLocationPoiEnabled()) {
                                        addCurrentPoi();
                                        if (isFromMeetingLocation())
                                            addSelfPoi();
                                    }
                                }

                                if (FeatureGate.isCurrentLocationPoiEnabled() == false) {
                                    if (isFromMeetingLocation()) {
                                        if (selfPoi == null)
                                            selfPoi = createHiddenPoi();
                                        // With the gate off, the meeting flow puts selfPoi at the
                                        // head of the result itself. The contains checks stop it
                                        // being added again on later pages.
                                        if (!poiItems.contains(selfPoi) && !searchResult.pois.contains(selfPoi)) {
                                            searchResult.pois.add(0, selfPoi);
                                        }
                                    }
                                }

                                poiItems.addAll(searchResult.pois);
                                // In the meeting flow this can move selectedIndex to the entry
                                // passed in at launch.
                                locateSelectedPoi();
                                if (confirmMenuItem != null) {
                                    confirmMenuItem.setEnabled(true);
                                }
                            } else {
                                // With the gate on, or for an empty server-side result, the
                                // current list stays as it is and only a log line is written.
                                if (FeatureGate.isCurrentLocationPoiEnabled()) {
                                    ImLogger.info("lightapp", "", "search finish, and result is empty, and current page: " + pageIndex);
                                } else if (FeatureGate.isServerPoiSearchEnabled() && SearchLocationAdapter.LocationSearchResult.PoiDataSource.FROM_SERVER_POI == searchResult.dataSource) {
                                    ImLogger.info("lightapp", "", "search server finish, and result is empty, and current page: " + pageIndex);
                                } else {
                                    // Otherwise the address found by the search session becomes
                                    // searchAddress and the list is cleared, so PoiResultAdapter
                                    // shows the single address row.
                                    searchAddress = searchAdapter.getSearchAddress();
                                    poiItems.clear();
                                    if (confirmMenuItem != null) {
                                        if (canConfirmSearch()) {
                                            confirmMenuItem.setEnabled(true);
                                        } else {
                                            confirmMenuItem.setEnabled(false);
                                        }
                                    }
                                }
                            }
                        }
                        // Runs even for a null result, so the list is redrawn and the custom row
                        // rechecked after every accepted callback.
                        listAdapter.notifyDataSetChanged();
                        updateCustomLocation(newSearch);
                    }
                }
            });
        }

        @Override
        public void onProgress(SearchLocationAdapter.LocationSearchResult locationSearchResult, int i) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-2087084246")) {
                surgeon.surgeon$dispatch("-2087084246", new Object[]{this, locationSearchResult, Integer.valueOf(i)});
            }
        }

        @Override
        public void onException(String code, String reason) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-758982100")) {
                surgeon.surgeon$dispatch("-758982100", new Object[]{this, code, reason});
            } else {
                // Only an error message is shown. loading and the progress bar are not changed
                // here.
                ActivityUtils.showErrorMessage(code, reason);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1609959017")) {
            surgeon.surgeon$dispatch("-1609959017", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ImLogger.info("lightapp", "LocationActivity", "onActivityResult RESULT_OK ");
            if (requestCode == 10001) {
                // 选中POI返回
                selectedPoi = (PoiItem) IntentExtras.getParcelable(data, "poi_item_key");
                if (selectedPoi != null) {
                    // When the search page marks the choice complete, the result is broadcast at
                    // once with the original action, carrying the POI and the range, and the
                    // activity finishes.
                    if (IntentExtras.getBoolean(data, "poi_complete_key", false)) {
                        Intent intent = new Intent("com.workapp.action.poi_info");
                        intent.putExtra("poi_info_key", selectedPoi);
                        intent.putExtra("intent_extra_selected_range", scopeRange);
                        LocalBroadcastManager.getInstance(LocationActivityV2.this).sendBroadcast(intent);
                        LocationActivityV2.this.finish();
                    } else {
                        if (selectedPoi.getLatLonPoint() != null) {
                            ImLogger.info("lightapp", "LocationActivity", "onActivityResult poiItem Latitude = " + selectedPoi.getLatLonPoint().getLatitude()
                                    + "&Longitude = " + selectedPoi.getLatLonPoint().getLongitude());
                        }
                        // 搜索时，是否回显自定义定位
                        // 1.是：1)判断selectedPoi是自定义窗口选中的，就走handleCustomLocation();2)不是就把地图放到selectedPoi所在的位置，并且searchAroundPoi
                        // 2.否：把地图放到selectedPoi所在的位置，签到场景只展示selectedPoi，否则searchAroundPoi
                        if (FeatureGate.isCustomPositionSupported() && customPositionEnable) {
                            handleCustomLocation();
                        } else {
                            moveMapToPoi(selectedPoi);
                            // The check-in flow on the AMap MapFragment replaces the list with the
                            // chosen POI alone instead of searching around it.
                            if (isCheckinFlow() && (mapFragment != null && mapFragment instanceof MapFragment)) {
                                // Indexes reset and searchAddress cleared so the adapter shows the
                                // single POI as the selected full-list row.
                                resetIndexes();
                                searchAddress = "";
                                searchResult = null;
                                poiItems.clear();
                                poiItems.add(selectedPoi);
                                listAdapter.notifyDataSetChanged();
                                SearchLocationAdapter.commitEvent(SearchLocationAdapter.EnumLocationAroundEventName.REMOVE_SECOND_KEYWORD_POI_SEARCH.getEventName(), "", "", jsapiSearchSource, bizCodeSource, statisticSource, "");
                            } else {
                                searchAroundPoi(selectedPoi);
                            }
                        }
                    }
                }
            }
        } else {
            ImLogger.info("lightapp", "LocationActivity", "onActivityResult RESULT_NOT_OK ");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2062699382")) {
            surgeon.surgeon$dispatch("-2062699382", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_v2_layout);
        readIntentExtras();
        if (FeatureGate.isCurrentLocationPoiEnabled()) {
            listAdapter = new SimplePoiAdapter();
        }
        try {
            initViews();

            attachMapFragment(savedInstanceState);
            MapTypeReporter.report("map", bizType, (mapFragment instanceof GMapFragment));
        } catch (Throwable ex) {
            ImLogger.info("lightapp", "", StringUtils.concat("LocationActivityV2 init exception " + ex.getMessage()));
        }

        String pageTitle = title;
        // Without a title extra, custom-location mode and normal mode get different default
        // titles.
        if (TextUtils.isEmpty(pageTitle)) {
            if (customLocation) {
                pageTitle = getString(R.string.location_trimming);
            } else {
                pageTitle = getString(R.string.location_title);
            }
        }

        if (mToolbar != null) {
            mToolbar.setTitle(pageTitle);
        }

        setTitle(pageTitle);
        initPresenter();
    }

    /**
     * Chooses the provider. AMap is used when the toggle is off or Google services are missing.
     * Without a fresh cache the choice follows isOverseas and a one-shot location is requested.
     * With a fresh cache the choice follows whether the cached point is inside the AMap data area.
     */
    public final AbstractMapFragment createMapFragmentByFeature(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1849528257")) {
            return (AbstractMapFragment) surgeon.surgeon$dispatch("1849528257", new Object[]{this, savedInstanceState});
        } else {
            AbstractMapFragment fragment;
            if (!FeatureToggles.getInstance().isEnabled("f_sw_gmap_manager")) {
                fragment = this.createAMapFragment(savedInstanceState);
                ImLogger.info("map", "LocationActivityV2", "init AMap v2, feature=false");
            } else {
                boolean canUseGMap = RuntimeUtil.isGoogleServiceAvailable(this);
                if (!canUseGMap) {
                    fragment = this.createAMapFragment(savedInstanceState);
                    ImLogger.info("map", "LocationActivityV2", "init AMap v2, googleService=false");
                } else {
                    LocationCache cache = LocationCache.restoreLocationCache(this);
                    // No cache counts as not fresh.
                    boolean isCacheFresh = cache == null ? false : this.isCacheFresh(cache);
                    if (!isCacheFresh) {
                        boolean isOverseas = RuntimeUtil.isOverseas(this);
                        if (isOverseas) {
                            fragment = this.createGMapFragment(savedInstanceState);
                            ImLogger.info("map", "LocationActivityV2", "init GMap v2, googleService=true, cache=false, overseas=true");
                        } else {
                            fragment = this.createAMapFragment(savedInstanceState);
                            ImLogger.info("map", "LocationActivityV2", "init AMap v2, googleService=true, cache=false, overseas=false");
                        }

                        this.requestOnceLocation(savedInstanceState);
                    } else {
                        boolean useAMap = this.isCacheInAMapRange(cache);
                        if (useAMap) {
                            fragment = this.createAMapFragment(savedInstanceState);
                            ImLogger.info("map", "LocationActivityV2", "init AMap v2, googleService=true, cache=true");
                        } else {
                            fragment = this.createGMapFragment(savedInstanceState);
                            ImLogger.info("map", "LocationActivityV2", "init GMap v2, googleService=true, cache=true");
                        }
                    }
                }
            }


            return fragment;
        }
    }

    /**
     * Google maps are used only when the IP is outside China, the account is overseas and Google
     * services are available. Everything else gets AMap. A one-shot location follows unless a
     * fresh cache agrees with that choice.
     */
    public final AbstractMapFragment createOverseasMapFragment(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1304725714")) {
            return (AbstractMapFragment) surgeon.surgeon$dispatch("1304725714", new Object[]{this, savedInstanceState});
        }

        LocationCache cache = LocationCache.restoreLocationCache(this);
        boolean isCacheFresh = cache == null ? false : this.isCacheFresh(cache);
        boolean isIpOversea = !LWP.isFromChina();
        boolean isAccountOverseasUser = AccountRegion.isOverseasAccount();
        boolean useAMap;
        AbstractMapFragment fragment;
        if (isIpOversea && isAccountOverseasUser) {
            boolean canUseGMap = RuntimeUtil.isGoogleServiceAvailable(this);
            if (canUseGMap) {
                useAMap = false;
                fragment = this.createGMapFragment(savedInstanceState);
                ImLogger.info("map", "LocationActivityV2", "init GMap v2");
            } else {
                useAMap = true;
                fragment = this.createAMapFragment(savedInstanceState);
                ImLogger.info("map", "LocationActivityV2", "init AMap v2, googleService=false, isIpOversea=true, isAccountOversea=true");
            }
        } else {
            useAMap = true;
            fragment = this.createAMapFragment(savedInstanceState);
            ImLogger.info("map", "LocationActivityV2", "init AMap v2, isIpOversea=" + isIpOversea + ", isAccountOversea=" + isAccountOverseasUser);
        }

        if (isCacheFresh) {
            // True when the cached point suits the provider just chosen. For example, a fresh
            // cache outside the AMap area with AMap chosen gives false, so a location is
            // requested.
            boolean isAMap = useAMap ? isCacheInAMapRange(cache) : !isCacheInAMapRange(cache);
            if (isAMap) {
                return fragment;
            }
        }
        requestOnceLocation(savedInstanceState);
        return fragment;
    }

    /**
     * Starts one location request through LocationProxy and records it under bizType. Outside the
     * instrumentation hook the success callback does nothing, and failures are only logged with
     * their error code.
     */
    public final void requestOnceLocation(final Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-108501549")) {
            surgeon.surgeon$dispatch("-108501549", new Object[]{this, savedInstanceState});
            return;
        }
        LocationRequestTracker.getInstance().record("startOnceLocation", "LocationActivityV2_requestLocation", bizType);
        LocationProxy.getInstance(LocationActivityV2.this).startOnceLocation(new LocationCallback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-326371122")) {
                    surgeon.surgeon$dispatch("-326371122", new Object[]{this, aMapLocation});
                }
            }

            @Override
            public void onError(AMapLocation aMapLocation) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1135218135")) {
                    surgeon.surgeon$dispatch("-1135218135", new Object[]{this, aMapLocation});
                    return;
                }

                ImLogger.info("lightapp", "", StringUtils.concat("LocationActivity once location fail:",
                        ";errorCode:", aMapLocation == null ? "aMapLocation==null" : String.valueOf(aMapLocation.getErrorCode())));
            }
        }, true);
    }

    /**
     * customLocation picks the Registrain variant. With saved state the fragment is looked up by
     * its class name and created anew only if none was kept.
     */
    public final AbstractMapFragment createAMapFragment(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1885680207")) {
            return (AbstractMapFragment) surgeon.surgeon$dispatch("-1885680207", new Object[]{this, savedInstanceState});
        }

        AbstractMapFragment mapFragment;

        if (customLocation) {
            if (savedInstanceState != null) {
                mapFragment = (AbstractMapFragment) getSupportFragmentManager().getFragment(savedInstanceState, RegistrainMapFragment.class.getName());
                if (mapFragment == null)
                    mapFragment = (AbstractMapFragment) RegistrainMapFragment.newInstance();
            } else {
                mapFragment = (AbstractMapFragment) RegistrainMapFragment.newInstance();
            }
        } else {
            if (savedInstanceState != null) {
                mapFragment = (AbstractMapFragment) getSupportFragmentManager().getFragment(savedInstanceState, MapFragment.class.getName());
                if (mapFragment == null)
                    mapFragment = (AbstractMapFragment) MapFragment.newInstance();
            } else {
                mapFragment = (AbstractMapFragment) MapFragment.newInstance();
            }
        }

        MapProviderRecorder.record("browser_v2", "amap");
        return mapFragment;
    }

    /**
     * Mirrors createAMapFragment for the Google variants, and adds a count event only when the
     * overseas strategy is off.
     */
    public final AbstractMapFragment createGMapFragment(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1971181077")) {
            return (AbstractMapFragment) surgeon.surgeon$dispatch("-1971181077", new Object[]{this, savedInstanceState});
        }

        AbstractMapFragment mapFragment;

        if (customLocation) {
            if (savedInstanceState != null) {
                mapFragment = (AbstractMapFragment) getSupportFragmentManager().getFragment(savedInstanceState, RegistrainGMapFragment.class.getName());
                if (mapFragment == null)
                    mapFragment = (AbstractMapFragment) RegistrainGMapFragment.create();
            } else {
                mapFragment = (AbstractMapFragment) RegistrainGMapFragment.create();
            }
        } else {
            if (savedInstanceState != null) {
                mapFragment = (AbstractMapFragment) getSupportFragmentManager().getFragment(savedInstanceState, GMapFragment.class.getName());
                if (mapFragment == null)
                    mapFragment = (AbstractMapFragment) GMapFragment.newInstance();
            } else {
                mapFragment = (AbstractMapFragment) GMapFragment.newInstance();
            }
        }

        MapProviderRecorder.record("browser_v2", "gmap");

        if (!FeatureGate.isOverseasMapStrategyEnabled()) {
            ((Statistics) Doraemon.getArtifact("STATISTICS")).commitCountEvent("SmartWork", "google_map", 1.0D);
        }
        return mapFragment;
    }

    /**
     * Creates the fragment through one of the two factories and configures it fully before the
     * replace transaction commits it into fragmentContainer.
     */
    public final void attachMapFragment(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "626663055")) {
            surgeon.surgeon$dispatch("626663055", new Object[]{this, savedInstanceState});
            return;
        }

        if (FeatureGate.isOverseasMapStrategyEnabled()) {
            mapFragment = createOverseasMapFragment(savedInstanceState);
        } else {
            mapFragment = createMapFragmentByFeature(savedInstanceState);
        }
        // Reverse-geocode results from the map drive all searches on this screen through
        // regeocodeListener.
        mapFragment.regeocode(regeocodeListener);

        if (selectMarker != null) {
            mapFragment.drawPath(selectMarker.redId, selectMarker.anchorX, selectMarker.anchorY);
        }

        if (currentMarker != null) {
            mapFragment.removeOverlay(currentMarker.redId, currentMarker.anchorX, currentMarker.anchorY);
        }
        if (centerMarker != null) {
            mapFragment.addOverlay(centerMarker.redId, centerMarker.anchorX, centerMarker.anchorY);
        } else {
            // Without a centre marker extra, the default POI icon is drawn with anchors 0 and
            // -0.2.
            mapFragment.addOverlay(poiItemIconRes, 0, -0.2f);
        }

        // markerRadius is handed to setLatitude; the range selector later passes its new range
        // through the same call.
        mapFragment.setLatitude(markerRadius);
        mapFragment.setZoom(zoomValue);
        // Missing coordinate extras are passed as Double.MAX_VALUE.
        mapFragment.moveTo(getIntent().getDoubleExtra("EXTRA_LATITUDE", Double.MAX_VALUE),
                getIntent().getDoubleExtra("EXTRA_LONGITUDE", Double.MAX_VALUE));
        mapFragment.setAddress(statisticSource);
        mapFragment.setMode(jsapiCity);
        mapFragment.setPolicy(jsapiAddress);
        mapFragment.setStyle(jsapiSearchSource);
        FragmentManager fm = getSupportFragmentManager();
        // commitAllowingStateLoss lets the replace go through even if state was already saved.
        fm.beginTransaction().replace(fragmentContainer.getId(), mapFragment).commitAllowingStateLoss();
    }

    public final void readIntentExtras() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1288333609")) {
            surgeon.surgeon$dispatch("-1288333609", new Object[]{this});
            return;
        }

        Intent intent = getIntent();
        // Fills all launch settings from the intent. Missing strings stay null, and the numeric
        // extras fall back to the defaults shown.
        newPoiSearch = intent.getBooleanExtra("EXTRA_NEW_POI_SEARCH", false);
        scopeRange = intent.getIntExtra("scope_key", 2000);
        if (scopeRange <= 0) {
            scopeRange = 2000;
        }
        customLocation = intent.getBooleanExtra("custom_location_key", false);
        selectMarker = (LocationMarker) intent.getSerializableExtra("location_select_marker");
        currentMarker = (LocationMarker) intent.getSerializableExtra("location_current_marker");
        centerMarker = (LocationMarker) intent.getSerializableExtra("location_center_marker");
        locationFrom = intent.getStringExtra("intent_key_location_from");
        poiInfo = intent.getParcelableExtra("poi_info_key");
        seed = intent.getLongExtra("intent_key_seed", 0);
        ImLogger.info("lightapp", "", StringUtils.concatWithLong("LocationActivity receive seed:", seed));
        markerRadius = intent.getDoubleExtra("EXTRA_MARKER_RADIUS", 0.0D);
        zoomValue = intent.getFloatExtra("EXTRA_ZOOM_VALUE", 0);
        title = intent.getStringExtra("EXTRA_TITLE");
        bizType = intent.getStringExtra("poi_biz_type_key");
        extension = intent.getStringExtra("EXTRA_EXTENSION");
        statisticSource = intent.getStringExtra("intent_key_location_statistic_source");
        customPositionEnable = IntentExtras.getBoolean(intent, "EXTRA_CUSTOM_POSITION_ENABLE", false);
        jsapiSource = intent.getStringExtra("EXTRA_POI_JSAPI_SOURCE");
        bizCodeSource = intent.getStringExtra("EXTRA_BIZ_CODE_SOURCE");
        jsapiCity = intent.getStringExtra("EXTRA_JSAPI_CITY");
        jsapiAddress = intent.getStringExtra("EXTRA_JSAPI_ADDRESS");
        jsapiSearchSource = intent.getStringExtra("EXTRA_JSAPI_SEARCH_SOURCE");

        // Search parameters exist only for the "newSearchJSAPI" source. For any other source
        // jsapiSearchParams stays null.
        if (TextUtils.equals(jsapiSource, "newSearchJSAPI")) {
            jsapiSearchParams = new SearchLocationAdapter.SearchParams();
            jsapiSearchParams.source = jsapiSource;
            jsapiSearchParams.bizCode = bizCodeSource;
            jsapiSearchParams.searched = false;
        }
        //处理签到时的地址显示
        if (isCheckinWithAddress()) {
            defaultCity = jsapiCity;
            searchAddress = jsapiAddress;
        }
    }

    public final void initViews() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "964753223")) {
            surgeon.surgeon$dispatch("964753223", new Object[]{this});
            return;
        }

        searchButton = findViewById(R.id.search_btn);
        // Attendance callers get a different search prompt.
        if (TextUtils.equals(locationFrom, "location_from_attendance")) {
            searchButton.setText(R.string.dt_map_search_enter_city_and_place);
        }
        searchButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "2096466151")) {
                    surgeon.surgeon$dispatch("2096466151", new Object[]{this, v});
                    return;
                }
                openPoiSearch();
            }
        });

        progressBar = findViewById(R.id.progress);
        searchContainer = findViewById(R.id.rl_search_container);
        listView = findViewById(R.id.listview);
        // The adapter is bound here, which is why onCreate picks it before calling initViews.
        listView.setAdapter(listAdapter);
        noResultLayout = findViewById(R.id.no_result_layout);

        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-138195442")) {
                    surgeon.surgeon$dispatch("-138195442", new Object[]{this, parent, view, Integer.valueOf(position), Long.valueOf(id)});
                    return;
                }

                onPoiItemClick(position);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1903343609")) {
                    surgeon.surgeon$dispatch("1903343609", new Object[]{this, view, Integer.valueOf(scrollState)});
                }
            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-28072618")) {
                    surgeon.surgeon$dispatch("-28072618", new Object[]{this, view, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)});
                    return;
                }

                // Loads the next page when the last row becomes visible, more pages exist and
                // nothing is loading. Example: first 7, visible 3, total 10, pageCount 3 and
                // pageIndex 1 qualify because 2 > 1.
                if (firstVisibleItem + visibleItemCount == totalItemCount && visibleItemCount > 0
                        && firstVisibleItem >= 0 && searchAdapter != null && searchResult != null
                        && searchResult.pageCount - 1 > pageIndex && progressBar.getVisibility() == View.GONE) {
                    // A new-JSAPI search that reported no more data stops paging even if pageCount
                    // suggests more pages.
                    if (SearchLocationAdapter.isNewJsapiSearch(jsapiSearchParams) && jsapiSearchParams != null && jsapiSearchParams.noMoreData) {
                        return;
                    }

                    progressBar.setVisibility(View.VISIBLE);
                    pageIndex++;
                    requestCount++;
                    if (SearchLocationAdapter.isNewJsapiSearch(jsapiSearchParams)) {
                        // Page loads do not reset pageIndex, so the callback appends instead of
                        // replacing.
                        searchAdapter.loadPage(pageIndex, "scroll", new PoiSearchCallback(requestCount), jsapiSearchParams);
                    } else {
                        searchAdapter.loadPage(pageIndex, "scroll", new PoiSearchCallback(requestCount), null);
                    }
                }
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "397186388")) {
                    return (Boolean) surgeon.surgeon$dispatch("397186388", new Object[]{this, view, motionEvent});
                }

                // Every touch on the list first goes through onSearchPanelTouch, which can consume
                // it to drag the panel.
                if (view != null && motionEvent != null) {
                    return onSearchPanelTouch(view, motionEvent);
                } else {
                    return false;
                }
            }
        });

        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        rangeSelector = (LocationRangeSelectorView) findViewById(R.id.view_range_selector);
        rangeSelector.setOnRangeChangeListener(new LocationRangeSelectorView.OnRangeChangeListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onRangeChange(int range) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1626426777")) {
                    surgeon.surgeon$dispatch("1626426777", new Object[]{this, Integer.valueOf(range)});
                    return;
                }

                // 重置列表到初始位置
                if (listAdapter.getCount() > 0) {
                    listView.setSelection(0);
                }
                // The new range becomes both the search scope and the value given to the map,
                // which is then redrawn.
                scopeRange = range;
                markerRadius = scopeRange;
                mapFragment.setLatitude(markerRadius);
                mapFragment.refresh();
                pageIndex = 0;
                selectedIndex = 0;

                loading = true;
                progressBar.setVisibility(View.VISIBLE);
                //重置POI选择档位
                if (searchAdapter != null) {
                    searchAdapter.setScope(scopeRange);
                    // Bumps requestCount so results of earlier searches or page loads are dropped.
                    // pageIndex and selectedIndex were reset above, so the result replaces the list.
                    requestCount++;
                    searchAdapter.loadPage(pageIndex, "rangeChange", new PoiSearchCallback(requestCount), null);
                }
            }
        });
    }

    /**
     * 初始化展示选中的POI
     */
    public final void locateSelectedPoi() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-727131036")) {
            surgeon.surgeon$dispatch("-727131036", new Object[]{this});

            return;
        }
        // Only the meeting flow with a POI passed in at launch picks a row. The first entry equal
        // to that POI becomes selected, and no match leaves selectedIndex unchanged.
        if (poiInfo == null || !isFromMeetingLocation()) {
            return;
        }

        for (int i = 0; i < poiItems.size(); i++) {
            PoiItem item = poiItems.get(i);
            if (poiInfo.equals(item)) {
                selectedIndex = i;
                return;
            }
        }
    }

    public final void initPresenter() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "478915789")) {
            surgeon.surgeon$dispatch("478915789", new Object[]{this});

            return;
        }
        // Created last in onCreate. Until then isFromAttendance is false and the touch handler
        // does nothing.
        presenter = new LocationV2Presenter(LocationActivityV2.this);
        presenter.initBizExtension(locationFrom, extension);
    }

    /**
     * 地图逆地理编码结果监听
     */
    public final AbstractMapFragment.OnRegecodeListener regeocodeListener
            = new AbstractMapFragment.OnRegecodeListener() {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onFail(String message, int errorCode) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-2091772193")) {
                surgeon.surgeon$dispatch("-2091772193", new Object[]{this, message, Integer.valueOf(errorCode)});
                return;
            }

            listView.setEmptyView(noResultLayout);
        }

        @Override
        public void onSuccess(RegeocodeResult result, LatLng latlon, int poiListSize, String source) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1958996820")) {
                surgeon.surgeon$dispatch("-1958996820", new Object[]{this, result, latlon, Integer.valueOf(poiListSize), source});

                return;
            }

            // A usable address sets the city and searchAddress. With the current-location gate it
            // also builds currentPoi, puts it at the head and enables confirm.
            if (result != null) {
                RegeocodeAddress address = result.getRegeocodeAddress();
                if (address != null) {
                    defaultCity = address.getCity();
                    searchAddress = address.getFormatAddress();
                    if (FeatureGate.isCurrentLocationPoiEnabled()) {
                        buildCurrentPoi(address, latlon);
                        addCurrentPoi();
                        if (confirmMenuItem != null) {
                            confirmMenuItem.setEnabled(true);
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
            // The indexes are reset and a new search around the point runs even when the result or
            // address is null. The source string becomes the search trigger.
            resetIndexes();
            searchPois(latlon, source, jsapiSearchParams);
        }
    };

    public final void moveMapToPoi(PoiItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1601134091")) {
            surgeon.surgeon$dispatch("-1601134091", new Object[]{this, item});

            return;
        }
        // Needs a non-null item with a non-null point, since both are dereferenced here.
        LatLonPoint latlon = item.getLatLonPoint();
        mapFragment.animateTo(latlon.getLatitude(), latlon.getLongitude());
    }

    public final void resetIndexes() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1398660435")) {
            surgeon.surgeon$dispatch("-1398660435", new Object[]{this});

            return;
        }
        this.pageIndex = 0;
        this.selectedIndex = 0;
    }

    public final void buildCurrentPoi(@NonNull RegeocodeAddress address, LatLng latlon) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-752807892")) {
            surgeon.surgeon$dispatch("-752807892", new Object[]{this, address, latlon});

            return;
        }
        LatLonPoint latlonPoint = new LatLonPoint(latlon.latitude, latlon.longitude);
        // Both the id and title are the generic location string, and the formatted address becomes
        // the snippet.
        currentPoi = new PoiItem(getString(R.string.location), latlonPoint, getString(R.string.location), address.getFormatAddress());
        currentPoi.setProvinceName(address.getProvince());
        currentPoi.setCityName(address.getCity());
        currentPoi.setAdName("");
    }

    public final void addCurrentPoi() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1667202488")) {
            surgeon.surgeon$dispatch("1667202488", new Object[]{this});

            return;
        }

        // Does nothing before the first reverse-geocode result, and relies on list membership to
        // avoid inserting currentPoi twice.
        if (currentPoi == null) {
            return;
        }
        if (poiItems.contains(currentPoi)) {
            return;
        }
        poiItems.add(0, currentPoi);
    }

    public final void addSelfPoi() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-804162396")) {
            surgeon.surgeon$dispatch("-804162396", new Object[]{this});

            return;
        }

        // Creates selfPoi once and reuses it, so identity checks elsewhere keep matching.
        if (selfPoi == null) {
            selfPoi = createHiddenPoi();
        }
        if (poiItems.contains(selfPoi)) {
            return;
        }
        poiItems.add(0, selfPoi);
    }


    public final PoiItem createHiddenPoi() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1117320521")) {
            return (PoiItem) surgeon.surgeon$dispatch("1117320521", new Object[]{this});

        }
        // Each call returns a new object at coordinates -1000, -1000 with the hidden-location
        // label as title and no snippet.
        LatLonPoint latlon = new LatLonPoint(-1000, -1000);
        return new PoiItem(getString(R.string.dt_lightapp_not_show_location), latlon,
                getString(R.string.dt_lightapp_not_show_location), "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1522968231")) {
            return (Boolean) surgeon.surgeon$dispatch("-1522968231", new Object[]{this, menu});

        }
        // Item id 1 is the confirm action. It starts disabled and is enabled by search or geocode
        // results.
        MenuItem menuItem = menu.add(Menu.NONE, 1, 1, R.string.sure);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setEnabled(false);
        confirmMenuItem = menuItem;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "958495953")) {
            return (Boolean) surgeon.surgeon$dispatch("958495953", new Object[]{this, item});

        }
        int menuId = item.getItemId();
        switch (menuId) {
            // Id 1 confirms and sends the result, and everything else goes to the base activity.
            case 1:
                confirmSelection();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
