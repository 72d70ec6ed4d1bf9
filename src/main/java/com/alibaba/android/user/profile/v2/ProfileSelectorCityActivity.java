/*
 * Lets the user drill down a region tree in a list, one level per tap, and reports the chosen path
 * as a local broadcast before closing. initData loads the tree on a background thread, finds the
 * root entry, and then on the main thread adds the header and shows the first level. List taps and
 * header taps both go through enterRegion, which fills provinceRegion, cityRegion, districtRegion
 * and streetRegion in that order, and entering a leaf ends in finishSelection. When the incoming
 * region_key starts with the root key, its "_"-separated segments are matched level by level into
 * level1Region to level4Region and shown in a header, and onBackPressed walks one level back up. A
 * "selector_region" local broadcast is forwarded as the same result and also closes the screen.
 */
package com.alibaba.android.user.profile.v2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.utils.RegionUtils;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

import java.io.IOException;
import java.util.Iterator;

import unnamed.ActivityUtils;
import unnamed.BaseListAdapter;
import unnamed.CollectionUtils2;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.MainThreadHandler2;
import unnamed.RegionLoader;
import unnamed.ResourceUtils;
import unnamed.StringRes4;

/**
 * Two sets of region fields work side by side: provinceRegion to streetRegion track how deep the
 * user has navigated, while level1Region to level4Region track the preselected path shown in the
 * header.
 */
public class ProfileSelectorCityActivity extends UserBaseActivity {
    public ListView regionListView;
    public ProfileSelectorCityActivity.RegionAdapter adapter;
    /**
     * Incoming region_key extra, a "_"-joined key path such as root_P_C; when null or empty there
     * is no preselection and the header row stays hidden.
     */
    public String regionKey;
    /**
     * Child of the loaded tree whose key equals chinaKey, and its list is the first page shown.
     * initData also stores it as provinceRegion, so provinceRegion is this first level, not one of
     * its children.
     */
    public RegionUtils.Region rootRegion;
    public RegionUtils.Region provinceRegion;
    /**
     * enterRegion fills these in order, one per tap, so the first null one marks the current
     * depth; onBackPressed and finishSelection clear them again.
     */
    public RegionUtils.Region cityRegion;
    public RegionUtils.Region districtRegion;
    public RegionUtils.Region streetRegion;
    /**
     * level1Region is the root entry itself. Each later slot holds the child of the region being
     * matched whose key equals selectedKeys at that level, and selectLevelRegion puts it into the
     * first empty slot.
     */
    public RegionUtils.Region level1Region;
    public RegionUtils.Region level2Region;
    public RegionUtils.Region level3Region;
    public RegionUtils.Region level4Region;
    public final int rootLevel = 1;
    public final String chinaKey = "中国";
    public final int provinceLevel = 1;
    /**
     * enterRegion uses these as indexes into selectedKeys: the region stored as cityRegion is
     * searched for selectedKeys[2], and the one stored as districtRegion for selectedKeys[3].
     */
    public final int cityLevel = 2;
    public final int districtLevel = 3;
    /**
     * Set only in initData, when the first segment of regionKey equals the root key, and never
     * cleared; after that, hideHeader and setHeaderText decide what the user sees.
     */
    public boolean headerVisible = false;
    public View headerView;
    public TextView headerTextView;
    /**
     * regionKey split on "_". It stays null when regionKey is empty, and selectLevelRegion, which
     * indexes it, is only called when headerVisible is true.
     */
    public String[] selectedKeys;
    /**
     * Forwards a "selector_region" result with the same four extras under
     * action_profile_select_city, then closes the screen; it ignores intents that arrive after the
     * activity is destroyed.
     */
    public BroadcastReceiver regionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ProfileSelectorCityActivity.this.isDestroyed() && intent != null && intent.getAction() != null
                    && "selector_region".equals(intent.getAction())) {
                String regionKey = intent.getStringExtra("region_key");
                String tempCode = intent.getStringExtra("tempCode");
                String regionName = intent.getStringExtra("regionName");
                String regionFullName = intent.getStringExtra("regionFullName");
                ProfileSelectorCityActivity.this.sendCityBroadcast(regionKey, regionName, regionFullName, tempCode);
                ProfileSelectorCityActivity.this.finish();
            }
        }
    };

    public ProfileSelectorCityActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes2.activity_profile_selector_city);
        this.regionListView = (ListView)this.findViewById(IdRes2.lv_city);
        this.mActionBar.setTitle(StringRes4.selected_city_title);
        if (this.getIntent() != null) {
            this.regionKey = this.getIntent().getStringExtra("region_key");
        }

        // The adapter must exist before initData runs, because initData's main-thread callback
        // fills it and attaches it to the list.
        this.adapter = new ProfileSelectorCityActivity.RegionAdapter(this);
        this.initData();
        this.registerRegionReceiver();
    }

    /**
     * Registers through the EventButler artifact, passing this activity with the filter; the
     * outgoing result is sent with LocalBroadcastManager in sendCityBroadcast instead.
     */
    public final void registerRegionReceiver() {
        IntentFilter regionFilter = new IntentFilter();
        regionFilter.addAction("selector_region");
        ((EventButler)Doraemon.getArtifact("EVENTBUTLER")).registerLocalReceiver(this.regionReceiver, this, regionFilter);
    }

    /**
     * Called once, from initData's main-thread callback, after headerVisible and level1Region are
     * known. The header view is added in both cases so hideHeader and setHeaderText can act on it;
     * without a preselection only its inner row is hidden.
     */
    public final void addHeader() {
        this.headerView = this.getLayoutInflater().inflate(LayoutRes2.layout_profile_select_city_header, null);
        RelativeLayout headerLl = (RelativeLayout)this.headerView.findViewById(IdRes2.rl_selected_view);
        if (this.headerVisible) {
            headerLl.setVisibility(View.VISIBLE);
            this.headerTextView = (TextView)this.headerView.findViewById(IdRes2.tv_city);
            // Each header tap goes one level deeper along the preselected path. If the deepest
            // filled level slot is level2Region or lower, that region is entered; if only
            // level1Region is set, its matching child is picked out into level2Region. Example
            // with regionKey root_P_C: the first tap sets level2Region to P, and the second tap
            // enters P, which sets cityRegion and picks out C as level3Region.
            this.headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ProfileSelectorCityActivity.this.level4Region != null) {
                        ProfileSelectorCityActivity.this.enterRegion(ProfileSelectorCityActivity.this.level4Region, true);
                    } else if (ProfileSelectorCityActivity.this.level3Region != null) {
                        ProfileSelectorCityActivity.this.enterRegion(ProfileSelectorCityActivity.this.level3Region, true);
                    } else if (ProfileSelectorCityActivity.this.level2Region != null) {
                        ProfileSelectorCityActivity.this.enterRegion(ProfileSelectorCityActivity.this.level2Region, true);
                    } else if (ProfileSelectorCityActivity.this.level1Region != null) {
                        ProfileSelectorCityActivity.this.selectLevelRegion(ProfileSelectorCityActivity.this.level1Region, 1, true);
                        // selectLevelRegion changes the child list of level1Region, which is the
                        // root entry whose list is on display, so the rows must be redrawn.
                        ProfileSelectorCityActivity.this.adapter.notifyDataSetChanged();
                    }

                }
            });
            // level1Region is non-null here because initData sets it together with headerVisible.
            this.headerTextView.setText(this.level1Region.displayName);
        } else {
            headerLl.setVisibility(View.GONE);
        }

        this.regionListView.addHeaderView(this.headerView);
    }

    /**
     * On a list tap (isFromHeard false) on a region with children, this only hides the header.
     * Otherwise, if selectedKeys has a segment at index level, the first child whose key matches
     * it goes into the first empty level slot, its name becomes the header text, and it is removed
     * from the region's list, so it appears in the header instead of as a row. With no children, a
     * path that is too short, or no match, nothing changes.
     */
    public void selectLevelRegion(RegionUtils.Region region, int level, boolean isFromHeard) {
        if (!isFromHeard && region.list() != null && region.list().size() > 0) {
            this.hideHeader();
        } else if (region.list() != null && region.list().size() > 0 && this.selectedKeys.length > level) {
            Iterator iterator = region.list().iterator();

            while(true) {
                RegionUtils.Region r;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    r = (RegionUtils.Region)iterator.next();
                } while(r == null || !this.selectedKeys[level].equals(r.key));

                if (this.level1Region == null) {
                    this.level1Region = r;
                } else if (this.level2Region == null) {
                    this.level2Region = r;
                } else if (this.level3Region == null) {
                    this.level3Region = r;
                } else if (this.level4Region == null) {
                    this.level4Region = r;
                }

                this.headerTextView.setText(r.displayName);
                // The match is removed through the iterator so the loop stays valid; onBackPressed
                // later passes the same region to its parent's addSubsidiary.
                iterator.remove();
                break;
            }
        }

    }

    /**
     * Stores the region in the first empty slot among cityRegion, districtRegion and streetRegion;
     * once all three are filled it is stored nowhere but still shown. A region with children
     * becomes the list content, scrolled to the top, and a leaf ends the flow through
     * finishSelection.
     */
    public final void enterRegion(RegionUtils.Region region, boolean isFromHeard) {
        if (this.cityRegion == null) {
            this.cityRegion = region;
            if (this.headerVisible) {
                this.selectLevelRegion(region, this.cityLevel, isFromHeard);
            }
        } else if (this.districtRegion == null) {
            this.districtRegion = region;
            if (this.headerVisible) {
                this.selectLevelRegion(region, this.districtLevel, isFromHeard);
            }
        } else if (this.streetRegion == null) {
            this.streetRegion = region;
        }

        if (region.list() != null && region.list().size() != 0) {
            this.adapter.setList(region.list());
            this.adapter.notifyDataSetChanged();
            this.regionListView.setSelection(0);
        } else {
            this.finishSelection();
        }
    }

    /**
     * Builds the result from the navigation fields. Example: province key K; city c1 named CityA;
     * district d1 named DistB; no street. This gives regionKeyCode K_c1_d1, regionName DistB,
     * regionFullName CityA_DistB, and the district's code as tempCode.
     */
    public void finishSelection() {
        if (this.provinceRegion != null) {
            String code = "";
            DDStringBuilder ddStringBuilder = DDStringBuilderProxy.getDDStringBuilder();
            DDStringBuilder append = ddStringBuilder.append(this.provinceRegion.key);
            append.append(this.cityRegion != null ? "_" + this.cityRegion.key : "")
                    .append(this.districtRegion != null ? "_" + this.districtRegion.key : "")
                    .append(this.streetRegion != null ? "_" + this.streetRegion.key : "");
            String regionKeyCode = ddStringBuilder.toString();
            ddStringBuilder = DDStringBuilderProxy.getDDStringBuilder();
            ddStringBuilder.append(this.districtRegion != null ? this.districtRegion.displayName : "");
            String regionName = ddStringBuilder.toString();
            ddStringBuilder = DDStringBuilderProxy.getDDStringBuilder();
            ddStringBuilder.append(this.cityRegion != null ? this.cityRegion.displayName : "")
                    .append(this.districtRegion != null ? "_" + this.districtRegion.displayName : "")
                    .append(this.streetRegion != null ? "_" + this.streetRegion.displayName : "");
            String regionFullName = ddStringBuilder.toString();
            // The full name is empty when no city was chosen or the names are empty; then the key
            // path is used, for example just K, and regionName only if that is empty too.
            if (TextUtils.isEmpty(regionFullName)) {
                regionFullName = TextUtils.isEmpty(regionKeyCode) ? regionName : regionKeyCode;
            }

            // The code of the deepest chosen level is sent as tempCode.
            if (this.streetRegion != null) {
                code = this.streetRegion.code;
            } else if (this.districtRegion != null) {
                code = this.districtRegion.code;
            } else if (this.cityRegion != null) {
                code = this.cityRegion.code;
            } else if (this.provinceRegion != null) {
                code = this.provinceRegion.code;
            }

            // The fields are cleared before the broadcast; finish then runs whether or not a
            // result was sent.
            this.streetRegion = null;
            this.districtRegion = null;
            this.cityRegion = null;
            this.provinceRegion = null;
            this.sendCityBroadcast(regionKeyCode, regionName, regionFullName, code);
        }

        this.finish();
    }

    /**
     * Shared by finishSelection and the selector_region receiver, so both send the same
     * action_profile_select_city intent with the extras region_key, tempCode, regionName and
     * regionFullName.
     */
    public final void sendCityBroadcast(String regionKey, String regionName, String regionFullName, String tempCode) {
        Intent intent = new Intent("action_profile_select_city");
        intent.putExtra("region_key", regionKey);
        intent.putExtra("tempCode", tempCode);
        intent.putExtra("regionName", regionName);
        intent.putExtra("regionFullName", regionFullName);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Zero padding undoes the negative top padding set by hideHeader, so this also shows the
     * header again; empty text keeps the previous label.
     */
    public void setHeaderText(String text) {
        this.headerView.setPadding(0, 0, 0, 0);
        if (!TextUtils.isEmpty(text)) {
            this.headerTextView.setText(text);
        }

    }

    /**
     * Loads the tree off the main thread and touches views only inside the posted runnable. If the
     * loaded top list is empty, nothing is posted.
     */
    public final void initData() {
        this.showLoadingDialogDelay(500L);
        ActivityUtils.newThread(ProfileSelectorCityActivity.class.getName()).start(new Runnable() {
            @Override
            public void run() {
                try {
                    Context context = ResourceUtils.getAppContext();
                    RegionUtils.Region r;
                    if (RegionLoader.isEnabled()) {
                        r = (new RegionLoader(context, 3)).getAdapterRegion();
                    } else {
                        r = RegionUtils.loadRegion(context);
                    }
                    if (r.list() != null && r.list().size() > 0) {
                        boolean isFirst = false;
                        if (!TextUtils.isEmpty(ProfileSelectorCityActivity.this.regionKey)) {
                            // isFirst marks that a preselected path exists; for example, root_P_C
                            // splits into three segments, which selectLevelRegion reads by level
                            // index.
                            ProfileSelectorCityActivity.this.selectedKeys = ProfileSelectorCityActivity.this.regionKey.split("_");
                            isFirst = true;
                        }

                        Iterator iterator = r.list().iterator();

                        while(iterator.hasNext()) {
                            RegionUtils.Region region = (RegionUtils.Region)iterator.next();
                            if (region != null && "中国".equals(region.key)) {
                                ProfileSelectorCityActivity.this.rootRegion = region;
                                ProfileSelectorCityActivity.this.provinceRegion = region;
                                // The header is enabled only when the path starts with the root
                                // key itself; any other first segment leaves it hidden.
                                if (isFirst && ProfileSelectorCityActivity.this.selectedKeys[0].equals(region.key)) {
                                    ProfileSelectorCityActivity.this.headerVisible = true;
                                    ProfileSelectorCityActivity.this.level1Region = region;
                                }
                                break;
                            }
                        }

                        // addHeader runs before setAdapter, so the header is already in place when
                        // the list is first attached.
                        MainThreadHandler2.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ProfileSelectorCityActivity.this.dismissLoadingDialog();
                                ProfileSelectorCityActivity.this.addHeader();
                                ProfileSelectorCityActivity.this.adapter.setList(ProfileSelectorCityActivity.this.rootRegion.list());
                                ProfileSelectorCityActivity.this.regionListView.setAdapter(ProfileSelectorCityActivity.this.adapter);
                            }
                        });
                    }
                } catch (IOException e) {
                    ProfileSelectorCityActivity.this.dismissLoadingDialog();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Goes up one level: from a district view back to the city's children, from a city view back
     * to the province's children, and otherwise closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (this.districtRegion != null) {
            // With the header shown, it is hidden first. If the parent level slot is set, the
            // child region that selectLevelRegion took out is passed to the parent's
            // addSubsidiary, its slot is cleared, and the header is relabelled with the parent's
            // name; setHeaderText also makes it visible again.
            if (this.headerVisible) {
                this.hideHeader();
                if (this.level3Region != null) {
                    this.level3Region.addSubsidiary(this.level4Region);
                    this.level4Region = null;
                    this.setHeaderText(this.level3Region.displayName);
                }
            }

            this.adapter.setList(this.cityRegion.list());
            this.adapter.notifyDataSetChanged();
            this.districtRegion = null;
        } else if (this.cityRegion != null) {
            if (this.headerVisible) {
                this.hideHeader();
                if (this.level2Region != null) {
                    this.level2Region.addSubsidiary(this.level3Region);
                    this.level3Region = null;
                    this.setHeaderText(this.level2Region.displayName);
                }
            }

            if (this.provinceRegion != null) {
                this.adapter.setList(this.provinceRegion.list());
                this.adapter.notifyDataSetChanged();
            }

            this.cityRegion = null;
        } else {
            // At the first level there is nowhere to go up, so back closes the screen without
            // sending a result.
            this.finish();
        }

    }

    public void hideHeader() {
        // Moves the header out of sight without removing it from the list
        this.headerView.setPadding(0, -1000, 0, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is handled in onOptionsItemSelected.
        menu.add(0, 1, 0, StringRes4.dt_all_regions).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including unknown ids, is reported as handled.
        switch(item.getItemId()) {
            case 1:
                this.openRegionPicker();
                break;
            case android.R.id.home:
                this.onBackPressed();
        }

        return true;
    }

    /**
     * Opens the picker page through the Navigator, passing on the current region_key and the
     * caller's is_screen_district flag, which is false when absent.
     */
    public final void openRegionPicker() {
        ((Navigator)Doraemon.getArtifact("NAVIGATOR")).from(this).to("https://qr.app.example/user/select_city.html", new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                intent.putExtra("region_key", ProfileSelectorCityActivity.this.regionKey);
                Intent sourceIntent = ProfileSelectorCityActivity.this.getIntent();
                if (sourceIntent != null) {
                    intent.putExtra("is_screen_district", sourceIntent.getBooleanExtra("is_screen_district", false));
                }

                return intent;
            }
        });
    }

    /**
     * Each row shows a region's displayName, with the arrow only when the region has children; a
     * tap enters the region through enterRegion as a list tap.
     */
    public class RegionAdapter extends BaseListAdapter<RegionUtils.Region> {
        public RegionAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ProfileSelectorCityActivity.RegionAdapter.ViewHolder holder;
            if (view == null) {
                view = this.activity.getLayoutInflater().inflate(LayoutRes2.layout_text_item, null);
                holder = new ProfileSelectorCityActivity.RegionAdapter.ViewHolder();
                holder.textView = (TextView)view.findViewById(IdRes2.tv_city);
                holder.arrowView = (ImageView)view.findViewById(IdRes2.iv_arrow);
                view.setTag(holder);
            } else {
                holder = (ProfileSelectorCityActivity.RegionAdapter.ViewHolder)view.getTag();
            }

            // A position past the end of the list, or a null entry, gets a hidden row instead of
            // keeping stale content from a recycled view.
            if (!CollectionUtils2.isEmpty(this.items) && this.items.size() >= position + 1) {
                final RegionUtils.Region region = this.items.get(position);
                if (region != null) {
                    view.setVisibility(View.VISIBLE);
                    holder.textView.setText(region.displayName);
                    if (region.list() != null && region.list().size() > 0) {
                        holder.arrowView.setVisibility(View.VISIBLE);
                    } else {
                        holder.arrowView.setVisibility(View.GONE);
                    }

                    // The listener is replaced on every bind, so a recycled row always enters the
                    // region now bound to it.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProfileSelectorCityActivity.this.enterRegion(region, false);
                        }
                    });
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }

            return view;
        }

        public class ViewHolder {
            public TextView textView;
            public ImageView arrowView;
        }
    }
}
