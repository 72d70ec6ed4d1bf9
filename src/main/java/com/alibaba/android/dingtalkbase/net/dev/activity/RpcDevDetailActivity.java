/*
 * Shows one RPC record across four paged tabs (Info, Headers, Request, Response). A copy button
 * puts the whole record's JSON on the clipboard. onCreate makes the tab strip and the ViewPager
 * follow each other, then initData reads the "data" extra and gives it to PageAdapter. PageAdapter
 * pushes each part of the record into the fragment at the matching index. Tab titles and fragments
 * are matched only by position, so their orders must stay in step. A missing or wrongly typed
 * extra closes the screen.
 */
package com.alibaba.android.dingtalkbase.net.dev.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.dingtalkbase.net.dev.model.NetRpcDetailDO;
import com.alibaba.android.dingtalkbase.net.dev.view.RpcDetailInfoFragment;
import com.alibaba.android.dingtalkbase.net.dev.view.RpcDetailJsonFragment;
import com.alibaba.android.dingtalkui.navigate.tab.AbstractTabView;
import com.alibaba.android.dingtalkui.navigate.tab.DtSimpleTabView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClipboardHelper;
import unnamed.RIdRes;
import unnamed.RLayoutRes;

public class RpcDevDetailActivity extends DingtalkBaseActivity {
    public DtSimpleTabView tabView;
    public ViewPager viewPager;
    /**
     * Created and set on the pager before initData, so bindDetail has fragments to fill.
     */
    public PageAdapter pageAdapter;
    public View copyButton;
    public NetRpcDetailDO detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RLayoutRes.activity_rpc_dev_detail);
        tabView = (DtSimpleTabView) findViewById(RIdRes.tab_view);
        viewPager = (ViewPager) findViewById(RIdRes.view_pager);
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        copyButton = findViewById(RIdRes.copy_button);
        // Swiping to a page moves the tab highlight to the same index.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabView.setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping a tab moves the pager to the same index. Together with the page listener, this
        // keeps tab and page in sync whichever one the user drives.
        tabView.setOnTabSwitchListener(new AbstractTabView.OnTabSwitchListener() {
            @Override
            public void onSwitch(View srcView, int srcIndex, View destView, int destIndex) {
                viewPager.setCurrentItem(destIndex);
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no record was read, detail is null and the tap copies nothing.
                if (null != detail) {
                    ClipboardHelper.copyText(RpcDevDetailActivity.this, detail.toJsonString(), "copy success!");
                }
            }
        });
        initData();
    }

    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        // The instanceof check rejects both a null and a wrongly typed extra, which leaves detail
        // null.
        if (null != bundle && bundle.get("data") instanceof NetRpcDetailDO) {
            detail = (NetRpcDetailDO) bundle.get("data");
        }
        if (null == detail) {
            finish();
            return;
        }
        String key = detail.getKey();
        setTitle(null == key ? "" : key);
        // This order must match the fragment list in PageAdapter: index 0 is the info view, and
        // indexes 1 to 3 are the JSON views for headers, request and response.
        String[] tabs = new String[]{"Info", "Headers", "Request", "Response"};
        tabView.setItems(tabs);
        tabView.setSelect(0);
        pageAdapter.bindDetail(detail);
    }

    /**
     * Holds a fixed list of four fragments built in the constructor. getItem and getCount serve
     * only from that list, so the same instances that bindDetail filled are the ones shown.
     */
    public static class PageAdapter extends FragmentPagerAdapter {
        public List<DingtalkBaseFragment> fragments = new ArrayList<>();

        public PageAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new RpcDetailInfoFragment());
            fragments.add(new RpcDetailJsonFragment());
            fragments.add(new RpcDetailJsonFragment());
            fragments.add(new RpcDetailJsonFragment());
        }

        /**
         * Each index is checked for size and type before the cast, so a shorter or reordered list
         * skips the unmatched pages instead of throwing. For example, detail.request reaches index
         * 2 only if the list has at least three entries and the third is an RpcDetailJsonFragment.
         */
        public void bindDetail(NetRpcDetailDO detail) {
            if (null == detail) {
                return;
            }
            if (null == fragments) {
                return;
            }
            if (fragments.size() > 0) {
                if (fragments.get(0) instanceof RpcDetailInfoFragment) {
                    ((RpcDetailInfoFragment) fragments.get(0)).bindDetail(detail);
                }
            }
            if (fragments.size() > 1) {
                if (fragments.get(1) instanceof RpcDetailJsonFragment) {
                    ((RpcDetailJsonFragment) fragments.get(1)).setJsonText(detail.headers);
                }
            }
            if (fragments.size() > 2) {
                if (fragments.get(2) instanceof RpcDetailJsonFragment) {
                    ((RpcDetailJsonFragment) fragments.get(2)).setJsonText(detail.request);
                }
            }
            if (fragments.size() > 3) {
                if (fragments.get(3) instanceof RpcDetailJsonFragment) {
                    ((RpcDetailJsonFragment) fragments.get(3)).setJsonText(detail.response);
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the end of the list returns null instead of throwing.
            if (null != fragments && position < fragments.size()) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            // The count follows the list size, which is four as built.
            return null != fragments ? fragments.size() : 0;
        }
    }
}
