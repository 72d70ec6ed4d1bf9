package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.user.contact.orgmanager.plugin.AdsBannerPlugin;
import com.alibaba.android.user.idl.services.DpPlanIService;
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter;
import com.laiwang.idl.server.DpPlanServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class OrgManageBannerJobTest {

    private static View bannerOf(long orgId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsBannerPlugin plugin = new AdsBannerPlugin(orgId);
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter();
        plugin.onAttached(adapter);
        plugin.add2Adapter(adapter.getItems());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    @Test
    public void theBannerShowsTheContentPlannedForTheOrg() {
        ((DpPlanServer) ServiceLocator2.get(DpPlanIService.class))
                .plan("128", 5L, "{\"title\":\"Try the team edition\",\"url\":\"https://pages.example/pro\"}");
        View banner = bannerOf(5L);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Try the team edition", ((TextView) banner).getText().toString());
        // Another organisation has nothing planned: its banner stays hidden.
        assertEquals(View.GONE, bannerOf(6L).getVisibility());
    }
}
