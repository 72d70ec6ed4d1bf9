/*
 * Shows one location on a map screen, choosing between an AMap fragment and a Google map fragment.
 * onCreate calls readIntent first, which copies every intent extra into fields, and then calls
 * initTitle and initFragment, which read those fields. initFragment picks one of two selection
 * strategies, each of which may also start a one-shot location request. It then installs the
 * fragment and pushes the marker, centre and info values into it. The options menu offers a
 * forward item that either opens a page for the message id or favorites a geo message built from
 * the same fields.
 */
package com.alibaba.lightapp.runtime.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.amap.LocationCache;
import com.alibaba.android.dingtalkbase.amap.LocationCallback;
import com.alibaba.android.dingtalkbase.amap.LocationProxy;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.dingtalk.cspacebase.favorite.FavoriteInterface;
import com.alibaba.dingtalk.runtimebase.models.LocationMarker;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.lightapp.runtime.R;
import com.alibaba.lightapp.runtime.RuntimeUtil;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.laiwang.protocol.android.LWP;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountRegion;
import unnamed.FeatureGate;
import unnamed.FeatureToggles;
import unnamed.ImLogger;
import unnamed.LocationErrorReporter;
import unnamed.LocationStepReporter;
import unnamed.LocationUsageRecorder;
import unnamed.MapTypeReporter;
import unnamed.MapVersionRecorder;
import unnamed.PermissionRequester;

public class LocationBrowserActivity extends DingtalkBaseActivity {
    /**
     * Patch hook read at the top of each method: when InstrumentAPI.support accepts that method's
     * id, the call goes to surgeon$dispatch instead, and in the methods that return after dispatch
     * the local body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

    public final String TAG = "LocationBrowserActivity";

    /**
     * All of these intent-derived fields are filled only by readIntent, so they hold defaults
     * (null, 0, false) until onCreate has called it.
     */
    public LocationMarker selectMarker;
    public LocationMarker currentMarker;
    public String locationText;
    public long messageId;
    public double latitude;
    public double longitude;
    public String imageUrl;

    /**
     * Read by onCreateOptionsMenu; true suppresses the whole "more" submenu, including forward.
     */
    public boolean hideRightMenu = false;

    /**
     * Menu.FIRST and the next id keep the submenu and its forward item distinct;
     * onOptionsItemSelected reacts only to menuForwardId.
     */
    public final int menuMoreId = Menu.FIRST;
    public final int menuForwardId = Menu.FIRST + 1;

    /**
     * Passed through unchanged in the bundle of the forward page when a message id is present.
     */
    public long menuSeed;

    /**
     * Assigned once in initFragment; it stays null if fragment selection throws, because onCreate
     * catches and only logs the failure.
     */
    public AbstractMapBrowserFragment mapFragment;

    public double markerRadius;

    public float zoomValue;

    public String poiBizType;

    public String cid;

    public String orgId;

    public String corpId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1535375758")) {
            surgeon.surgeon$dispatch("1535375758", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_browser_layout);

        // Must run before initTitle and initFragment, since both read only the fields it fills.
        readIntent();
        initTitle();

        // Any Throwable from fragment setup or reporting is logged and swallowed, so the activity
        // stays open with an empty container instead of crashing.
        try {
            initFragment(savedInstanceState);
            // true为gmap，false为amap
            MapTypeReporter.report("map", poiBizType, mapFragment instanceof GMapBrowserFragment);
        } catch (Throwable e) {
            ImLogger.log("lightapp", "", StringUtils.concat("LocationBrowserActivity init exception " + e.getMessage()));
        }
    }

    /**
     * Feature-toggle strategy. AMap is the result unless the toggle is on and Google services are
     * available. Then a fresh cache decides by whether its point lies in AMap coverage. Without a
     * fresh cache, the overseas check decides, and only that branch starts a location request.
     */
    public final AbstractMapBrowserFragment chooseFragmentByFeature(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1626682761")) {
            return (AbstractMapBrowserFragment) surgeon.surgeon$dispatch("1626682761", new Object[]{this, savedInstanceState});
        }
        final AbstractMapBrowserFragment fragment;
        if (FeatureToggles.getInstance().isEnabled("f_sw_gmap_manager")) {// 功能开关打开
            if (RuntimeUtil.isGoogleServiceAvailable(this)) {// google服务可用
                // 读缓存
                LocationCache cache = LocationCache.restoreLocationCache(this);
                // A missing cache and a stale cache are treated alike; isCacheFresh is never
                // reached with null because of the short-circuit.
                boolean isCacheAvailable = cache != null && isCacheFresh(cache);
                if (isCacheAvailable) {// 有缓存
                    if (isCacheInAMapCoverage(cache)) {// 在高德坐标系内
                        fragment = createAMapFragment(savedInstanceState);
                        ImLogger.log("map", TAG, "init AMap v1, googleService=true, cache=true");
                    } else {// 在非高德坐标系内
                        fragment = createGMapFragment(savedInstanceState);
                        ImLogger.log("map", TAG, "init GMap v1, googleService=true, cache=true");
                    }
                } else {// 没有缓存
                    boolean isOverseas = RuntimeUtil.isOverseas(this);
                    if (isOverseas) {
                        // 在国外
                        fragment = createGMapFragment(savedInstanceState);
                        ImLogger.log("map", TAG, "init GMap v1, googleService=true, cache=false, overseas=true");
                    } else {
                        // 在国内
                        fragment = createAMapFragment(savedInstanceState);
                        ImLogger.log("map", TAG, "init AMap v1, googleService=true, cache=false, overseas=false");
                    }
                    // 没有缓存时请求一次定位
                    requestLocation();
                }
            } else {// google服务不可用
                fragment = createAMapFragment(savedInstanceState);
                ImLogger.log("map", TAG, "init AMap v1, googleService=false");
            }
        } else {// 功能开关关闭
            fragment = createAMapFragment(savedInstanceState);
            ImLogger.log("map", TAG, "init AMap v1, feature=false");
        }
        return fragment;
    }

    /**
     * Region strategy: Google maps only when both the network IP and the account are overseas and
     * Google services are available; every other combination gets AMap. The cache does not affect
     * the choice. It only decides whether a fresh location is requested afterwards.
     */
    public final AbstractMapBrowserFragment chooseFragmentWithCache(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "265267168")) {
            return (AbstractMapBrowserFragment) surgeon.surgeon$dispatch("265267168", new Object[]{this, savedInstanceState});
        }
        // 读缓存
        LocationCache cache = LocationCache.restoreLocationCache(this);
        boolean isCacheAvailable = cache != null && isCacheFresh(cache);

        // LWP.isFromChina reports the connection's region, while AccountRegion reports the
        // account's; both must say overseas.
        boolean isIpOversea = !LWP.isFromChina();
        boolean isAccountOversea = AccountRegion.isOverseaAccount();

        final AbstractMapBrowserFragment fragment;
        boolean useGMap = false;

        if (isIpOversea && isAccountOversea) {
            if (RuntimeUtil.isGoogleServiceAvailable(this)) {// google服务可用
                fragment = createGMapFragment(savedInstanceState);
                ImLogger.log("map", TAG, "init GMap v1");
                useGMap = true;
            } else {// google服务不可用
                fragment = createAMapFragment(savedInstanceState);
                ImLogger.log("map", TAG, "init AMap v1, googleService=false, isIpOversea=true, isAccountOversea=true");
            }
        } else {
            fragment = createAMapFragment(savedInstanceState);
            ImLogger.log("map", TAG, "init AMap v1, isIpOversea=" + isIpOversea + ", isAccountOversea=" + isAccountOversea);
        }
        // A location is requested when there is no fresh cache, or when the cached point disagrees
        // with the chosen map. For example, GMap chosen with a cached point inside AMap coverage
        // triggers a request. AMap chosen with a cached point outside it also triggers one. A
        // match in either case makes no request.
        if (isCacheAvailable) {
            if (useGMap) {
                if (isCacheInAMapCoverage(cache)) {// 在高德坐标系内
                    requestLocation();
                }
            } else {
                if (!isCacheInAMapCoverage(cache)) {
                    requestLocation();
                }
            }
        } else {
            requestLocation();
        }
        return fragment;
    }

    /**
     * Reuses the fragment stored in the saved state under MapBrowserFragment's class name when
     * there is one, so a recreated activity keeps its fragment instance; otherwise a new one is
     * made. The version is recorded on both paths.
     */
    public final AbstractMapBrowserFragment createAMapFragment(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2006276249")) {
            return (AbstractMapBrowserFragment) surgeon.surgeon$dispatch("2006276249", new Object[]{this, savedInstanceState});
        }
        AbstractMapBrowserFragment fragment = null;
        if (savedInstanceState != null) {
            fragment = (AbstractMapBrowserFragment) getSupportFragmentManager().getFragment(savedInstanceState, MapBrowserFragment.class.getName());
        }
        if (fragment == null) {
            fragment = (AbstractMapBrowserFragment) MapBrowserFragment.newInstance();
        }
        MapVersionRecorder.record("browser_v1", "amap");
        // The count event is committed only when the feature-toggle strategy is in use, not the
        // cached one.
        if (!FeatureGate.useCachedMapStrategy()) {
            Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
            statistics.commitCountEvent("SmartWork", "google_map", 1.0);
        }
        return fragment;
    }

    /**
     * Same restore-or-create pattern as createAMapFragment, keyed by GMapBrowserFragment's class
     * name; no statistics event is sent here.
     */
    public final AbstractMapBrowserFragment createGMapFragment(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "804431647")) {
            return (AbstractMapBrowserFragment) surgeon.surgeon$dispatch("804431647", new Object[]{this, savedInstanceState});
        }
        AbstractMapBrowserFragment fragment = null;
        if (savedInstanceState != null) {
            fragment = (AbstractMapBrowserFragment) getSupportFragmentManager().getFragment(savedInstanceState, GMapBrowserFragment.class.getName());
        }
        if (fragment == null) {
            fragment = (AbstractMapBrowserFragment) GMapBrowserFragment.newInstance();
        }
        MapVersionRecorder.record("browser_v1", "gmap");
        return fragment;
    }

    /**
     * Caller must pass a non-null cache. Fresh means less than 86,400,000 ms (24 hours) old: a
     * 23-hour-old cache gives 82,800,000 and is fresh; a 25-hour-old one gives 90,000,000 and is
     * stale.
     */
    public final boolean isCacheFresh(LocationCache cache) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-705523439")) {
            return (Boolean) surgeon.surgeon$dispatch("-705523439", new Object[]{this, cache});
        }
        // 缓存一天内有效
        return System.currentTimeMillis() - cache.mTimeStamp < 86400000L;
    }

    /**
     * Decides coverage from the cached latitude and longitude using the AMap SDK's
     * CoordinateConverter; a non-null cache is required.
     */
    public final boolean isCacheInAMapCoverage(LocationCache cache) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1987232426")) {
            return (Boolean) surgeon.surgeon$dispatch("1987232426", new Object[]{this, cache});
        }
        return CoordinateConverter.isAMapDataAvailable(cache.mLatitude, cache.mLongitude);
    }

    /**
     * FeatureGate.useCachedMapStrategy selects between the two strategies. The chosen fragment
     * replaces whatever sits in R.id.fragment_container, and then each value read from the intent
     * is handed to it.
     */
    public final void initFragment(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1654767213")) {
            surgeon.surgeon$dispatch("-1654767213", new Object[]{this, savedInstanceState});
            return;
        }

        if (FeatureGate.useCachedMapStrategy()) {
            mapFragment = chooseFragmentWithCache(savedInstanceState);
        } else {
            mapFragment = chooseFragmentByFeature(savedInstanceState);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // commitAllowingStateLoss avoids the exception a plain commit throws after state is saved,
        // at the cost that the transaction can be dropped if state is restored later.
        fragmentTransaction.replace(R.id.fragment_container, mapFragment).commitAllowingStateLoss();

        // Marker calls are made only for markers the intent supplied; the other setters below are
        // always called, with defaults such as 0.0 or null when extras are absent.
        if (selectMarker != null) {
            mapFragment.addMarker(selectMarker.redId, selectMarker.anchorX, selectMarker.anchorY);
        }
        if (currentMarker != null) {
            mapFragment.updateMarker(currentMarker.redId, currentMarker.anchorX, currentMarker.anchorY);
        }
        mapFragment.onZoomChanged(markerRadius);
        mapFragment.setRotation(zoomValue);
        mapFragment.setCenter(latitude, longitude);
        mapFragment.removeMarker(locationText);
        mapFragment.showInfoWindow(cid, orgId, corpId);
        mapFragment.setTitle(poiBizType);
        ImLogger.log("lightapp", TAG, "initFragment=" + mapFragment.getClass().getSimpleName());
    }

    /**
     * Every extra falls back to a default when absent: null for objects and strings, 0 for
     * numbers, false for the menu flag.
     */
    public final void readIntent() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-747090861")) {
            surgeon.surgeon$dispatch("-747090861", new Object[]{this});
            return;
        }

        Intent intent = getIntent();
        selectMarker = (LocationMarker) intent.getSerializableExtra("location_select_marker");
        currentMarker = (LocationMarker) intent.getSerializableExtra("location_current_marker");
        locationText = intent.getStringExtra("location_text");
        messageId = intent.getLongExtra("message_id", 0);
        // The current field value is the default, so a missing extra leaves menuSeed at its
        // initial 0.
        menuSeed = intent.getLongExtra("intent_key_menu_seed", menuSeed);
        latitude = intent.getDoubleExtra("location_latitude", 0.0D);
        longitude = intent.getDoubleExtra("location_longitude", 0.0D);
        imageUrl = intent.getStringExtra("location_image");
        hideRightMenu = intent.getBooleanExtra("location_hide_right_menu", false);

        markerRadius = intent.getDoubleExtra("EXTRA_MARKER_RADIUS", 0.0D);
        zoomValue = intent.getFloatExtra("EXTRA_ZOOM_VALUE", 0f);

        poiBizType = intent.getStringExtra("poi_biz_type_key");

        cid = intent.getStringExtra("cid");
        orgId = intent.getStringExtra("org_id");
        corpId = intent.getStringExtra("corp_id");

        // Forces the options menu to be rebuilt so onCreateOptionsMenu sees the hideRightMenu
        // value just read.
        supportInvalidateOptionsMenu();
    }

    /**
     * An empty or null locationText leaves the activity's default title in place.
     */
    public final void initTitle() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1495913183")) {
            surgeon.surgeon$dispatch("-1495913183", new Object[]{this});
            return;
        }

        if (!TextUtils.isEmpty(locationText)) {
            // 直接用标题栏展示位置名
            setTitle(locationText);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1230801365")) {
            return (Boolean) surgeon.surgeon$dispatch("1230801365", new Object[]{this, menu});
        }

        // The overflow icon is shown on the action bar if there is room; the forward entry is
        // reachable only through this submenu.
        if (!hideRightMenu) {
            SubMenu subMenu = menu.addSubMenu(0, menuMoreId, 0, R.string.more);
            subMenu.add(0, menuForwardId, 0, R.string.forward);
            MenuItem menuItem = subMenu.getItem();
            menuItem.setIcon(R.drawable.menu_overflow).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1046126515")) {
            return (Boolean) surgeon.surgeon$dispatch("-1046126515", new Object[]{this, item});
        }

        int id = item.getItemId();
        if (id == menuForwardId) {
            // A positive id opens a page keyed by the message id. Zero or a negative id, which is
            // also the default when the extra is missing, takes the favorite path built from
            // coordinates, name and image instead.
            if (messageId > 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("intent_key_menu_seed", menuSeed);
                IMInterface.getInstance().openWebPage(this, String.valueOf(messageId), bundle);
            } else {
                // Wraps a single geo message of type 104, carrying the activity's latitude,
                // longitude, location text and image URL, into a one-element list for
                // favoriteMessages.
                IMInterface.SendMessageObject send = new IMInterface.SendMessageObject();
                send.messageType = 104;
                IMInterface.GeoMessageObject geoMessageObject = new IMInterface.GeoMessageObject();
                geoMessageObject.latitude = latitude;
                geoMessageObject.longitude = longitude;
                geoMessageObject.locationName = locationText;
                geoMessageObject.thumbUrl = imageUrl;
                send.messageData = geoMessageObject;
                List<IMInterface.SendMessageObject> sends =new ArrayList<>();
                sends.add(send);
                FavoriteInterface.getInstance().favoriteMessages(this, sends);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts a one-shot location through LocationProxy only when
     * PermissionRequester.hasPermissions accepts the fine and coarse location permissions; without
     * them it does nothing and no callback runs.
     */
    public void requestLocation() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2103491483")) {
            surgeon.surgeon$dispatch("-2103491483", new Object[]{this});
            return;
        }

        boolean hasPermission = PermissionRequester.hasPermissions(this, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasPermission) {
            LocationUsageRecorder.getInstance().record("startOnceLocation", "LocationBrowserActivity_requestLocation", poiBizType);
            LocationProxy.getInstance(this).requestOnceLocation(new LocationCallback() {
                private static transient ISurgeon $surgeonFlag;
                // Per-callback flag, so each requestLocation call reports its step and error code
                // at most once even if onError fires repeatedly; the log line above it still runs
                // every time.
                public boolean errorReported;
                @Override
                public void onSuccess(AMapLocation aMapLocation) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1485935570")) {
                        surgeon.surgeon$dispatch("1485935570", new Object[]{this, aMapLocation});
                    }
                }

                @Override
                public void onError(AMapLocation aMapLocation) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1145994797")) {
                        surgeon.surgeon$dispatch("1145994797", new Object[]{this, aMapLocation});
                        return;
                    }

                    ImLogger.log("lightapp", "", StringUtils.concat("LocationActivity once location fail:", ";errorCode:", null == aMapLocation ? "aMapLocation==null" : String.valueOf(aMapLocation.getErrorCode())));
                    // 错误只上报一次
                    if (!errorReported) {
                        LocationStepReporter.reportStep("step_req_location", null, "req location error", true);
                        if (aMapLocation != null) {
                            // The error code is reported only when a location object exists; a
                            // null location still produces the step report.
                            LocationErrorReporter.report(String.valueOf(aMapLocation.getErrorCode()));
                        }
                        errorReported = true;
                    }
                }
            }, true);
        }
    }
}
