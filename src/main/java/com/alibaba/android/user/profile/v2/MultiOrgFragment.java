/*
 * Shows a user profile split into organization tabs: a scrollable tab strip sits above a child
 * UserInfoFragment, which renders the rows of the selected tab. Callers pass in tab names and
 * per-tab item lists through loadData, and a tab-index-to-org-id map through setOrgMap. On a tab
 * switch or a loadPage call, the org id for that index is looked up, the items go to the child,
 * and the index and id are reported to the PageCallback. The tab view and child exist only after
 * onCreateView, and selectedId lets refresh reopen the tab last switched to.
 */
package com.alibaba.android.user.profile.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.dingtalkui.navigate.tab.AbstractTabView;
import com.alibaba.android.dingtalkui.navigate.tab.DtScrollableTabView;

import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.ColorRes2;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.NumberParser;
import unnamed.StringRes4;

public class MultiOrgFragment extends DingtalkBaseFragment implements UserInfoSection {
    /**
     * Outer index is the tab index, matching tabNames and the keys of orgMap; each inner list
     * holds that tab's rows.
     */
    public List<List<UserInfoItemObject>> itemLists;
    public DtScrollableTabView tabView;
    public UserInfoFragment infoFragment;
    public List<String> tabNames;
    /**
     * Keys are tab indexes and values org ids; while this is null, every reported org id is 0.
     */
    public Map<Integer, Long> orgMap;
    public PageCallback listener;
    /**
     * Set only when the user switches tabs; refresh searches orgMap for this id to find which page
     * to reload.
     */
    public long selectedId;
    public int orgType;

    // A single tab gets a hint title depending on the org type.
    public final void updateSingleTabTip(List<String> tabNames) {
        // Rewrites the name only when there is exactly one tab and orgType is 1 or 2; any other
        // orgType keeps the name as given. The caller's list is changed in place.
        if (!(tabNames == null || tabNames.size() != 1 || this.orgType == 0)) {
            if (this.orgType == 1) {
                tabNames.set(0, AppContextHolder.getInstance().getContext().getResources().getString(StringRes4.user_profile_org_tip));
            } else if (this.orgType == 2) {
                tabNames.set(0, AppContextHolder.getInstance().getContext().getResources().getString(StringRes4.user_profile_crm_tip));
            }
        }
    }

    public final void showTabs(List<String> tabNames) {
        updateSingleTabTip(tabNames);
        // The array is filled in list order, so tab i shows tabNames.get(i).
        String[] tabs = (String[]) tabNames.toArray(new String[tabNames.size()]);
        this.tabView.setItems(tabs);
    }

    @Override
    public void loadData(List<String> tabNames, List<List<UserInfoItemObject>> items) {
        this.tabNames = tabNames;
        this.itemLists = items;
        // Before onCreateView the tab view is null, so the lists are only stored here.
        if (this.tabView != null) {
            showTabs(tabNames);
        }
    }

    @Override
    public void loadPage(List<UserInfoItemObject> items, int page) {
        // Tab selection and the child update need both views; the listener below is notified
        // whether or not they exist.
        if (!(this.infoFragment == null || this.tabView == null)) {
            this.tabView.setSelect(page);
            this.infoFragment.loadData(items);
        }
        if (this.listener != null) {
            this.listener.onPageSelected(page, this.orgMap != null ? ((Long) this.orgMap.get(Integer.valueOf(page))).longValue() : 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.infoFragment = new UserInfoFragment();
        // The child fragment fills the profile_info_fragment container; committing while allowing
        // state loss keeps this from throwing if the host state was already saved.
        getChildFragmentManager().beginTransaction().replace(IdRes2.profile_info_fragment, this.infoFragment).commitAllowingStateLoss();
        // rootView is inflated by the base class from getLayoutId, so super.onCreateView must run
        // first.
        this.tabView = (DtScrollableTabView) this.rootView.findViewById(IdRes2.tab_org);
        this.tabView.setOnTabSwitchListener(new AbstractTabView.OnTabSwitchListener() {
            @Override
            public void onSwitch(View prevSelectView, int prevSelectIndex, View selectView, int selectIndex) {
                if (MultiOrgFragment.this.itemLists != null) {
                    // For example, picking index 2 with orgMap {0: 11, 2: 33} sets selectedId to
                    // 33 and hands itemLists.get(2) to the child with id 33.
                    long newOrgId = MultiOrgFragment.this.orgMap != null ? ((Long) MultiOrgFragment.this.orgMap.get(Integer.valueOf(selectIndex))).longValue() : 0;
                    MultiOrgFragment.this.selectedId = newOrgId;
                    MultiOrgFragment.this.infoFragment.loadData((List) MultiOrgFragment.this.itemLists.get(selectIndex), MultiOrgFragment.this.selectedId);
                    if (MultiOrgFragment.this.listener != null) {
                        PageCallback callback = MultiOrgFragment.this.listener;
                        int index = selectIndex;
                        // The callback receives the new index together with the new tab's org id.
                        callback.onPageSelected(index, newOrgId);
                    }
                }
            }
        });
        this.rootView.setBackgroundColor(getResources().getColor(ColorRes2.uidic_global_color_6_5));
        return this.rootView;
    }

    @Override
    public int currentItemCount() {
        return this.infoFragment != null ? this.infoFragment.currentItemCount() : 0;
    }

    @Override
    public void refresh() {
        // Runs only while attached with a map present, and stops at the first entry whose org id
        // equals selectedId. For example, with orgMap {0: 11, 1: 22} and selectedId 22, page 1 is
        // reloaded. If no id matches, nothing happens.
        if (getActivity() != null && isAdded() && this.orgMap != null) {
            for (Map.Entry<Integer, Long> entry : this.orgMap.entrySet()) {
                if (entry == null) {
                    return;
                }
                if (entry.getValue() != null && ((Long) entry.getValue()).longValue() == this.selectedId) {
                    int page = NumberParser.toInt((Integer) entry.getKey());
                    // Skips the reload when the matching page has no item list, which avoids an
                    // out-of-range get.
                    if (this.itemLists.size() > page) {
                        loadPage((List) this.itemLists.get(page), page, this.selectedId);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public boolean showPhoneCallGuideTip() {
        // Checks every tab's rows, not just the visible tab, so a flag on any tab turns the tip
        // on.
        if (this.itemLists == null) {
            return false;
        }
        for (List<UserInfoItemObject> itemList : this.itemLists) {
            if (itemList == null) {
                continue;
            }
            for (UserInfoItemObject itemInfo : itemList) {
                if (itemInfo != null && itemInfo.showDingCardGuideTip) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<UserInfoItemObject> getCurrentUserInfoItemList() {
        return this.infoFragment == null ? null : this.infoFragment.getCurrentUserInfoItemList();
    }

    @Override
    public void loadData(List<UserInfoItemObject> items) {
        // A single list always goes to tab 0, with no org id passed to the child.
        loadPage(items, 0);
    }

    @Override
    public void loadData(List<UserInfoItemObject> items, long orgId) {
        loadPage(items, 0, orgId);
    }

    @Override
    public void loadPage(List<UserInfoItemObject> items, int page, long orgId) {
        if (!(this.infoFragment == null || this.tabView == null)) {
            this.tabView.setSelect(page);
            this.infoFragment.loadData(items, orgId);
        }
        if (this.listener != null) {
            this.listener.onPageSelected(page, this.orgMap != null ? ((Long) this.orgMap.get(Integer.valueOf(page))).longValue() : 0);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.multi_org_fragment_layout;
    }

    @Override
    public void setOrgMap(Map<Integer, Long> orgMap) {
        this.orgMap = orgMap;
    }

    // Notified when a page is selected, with a tab index and an org id.
    public abstract static class PageCallback {
        public abstract void onPageSelected(int page, long orgId);
    }
}
