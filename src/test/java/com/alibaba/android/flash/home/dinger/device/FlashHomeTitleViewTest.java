package com.alibaba.android.flash.home.dinger.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DingerService;
import unnamed.ModuleManager;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class FlashHomeTitleViewTest {

    /** The recorder device side: two bound devices, the first one last used, none connected. */
    static class TwoDevices extends DingerInterface {
        final List<JSONObject> bleOperations = new ArrayList<>();

        @Override
        public void getDeviceList(JSONObject params, Callback<JSONObject> callback) {
            try {
                JSONArray list = new JSONArray()
                        .put(new JSONObject().put("deviceId", 1).put("deviceName", "Recorder A").put("lastSelected", true))
                        .put(new JSONObject().put("deviceId", 2).put("deviceName", "Recorder B"));
                callback.onSuccess(new JSONObject().put("deviceList", list));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void bleOperation(JSONObject params, Callback<JSONObject> callback) {
            bleOperations.add(params);
        }
    }

    static class BoundUser extends UserEngineInterface {
        @Override
        public UserProfileObject getCurrentUserProfile() {
            UserProfileObject profile = new UserProfileObject();
            profile.extensionMap = Collections.singletonMap("bind_device", "1");
            return profile;
        }
    }

    private final TwoDevices device = new TwoDevices();
    private AppCompatActivity activity;
    private DingerService service;
    private FlashHomeTitleView titleView;

    @Before
    public void setUp() {
        ModuleManager.getInstance().register(DingerInterface.class, device);
        ModuleManager.getInstance().register(UserEngineInterface.class, new BoundUser());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        service = new DingerService();
        service.initDeviceInfo(() -> { });
        titleView = new FlashHomeTitleView(activity);
        activity.setContentView(titleView);
        titleView.bindService(service);
    }

    @After
    public void tearDown() {
        ModuleManager.getInstance().unregister(DingerInterface.class);
        ModuleManager.getInstance().unregister(UserEngineInterface.class);
    }

    private RecyclerView openPicker() {
        titleView.findViewById(ViewIds.layout_info_area).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        RecyclerView list = popup.getContentView().findViewById(ViewIds.rv_device_list);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void titleShowsLastUsedDeviceAndPickerSwitchesToAnother() {
        assertEquals(1L, service.getSelectedDevice().getDeviceId());
        TextView name = titleView.findViewById(ViewIds.tv_device_name);
        assertEquals("Recorder A", name.getText().toString());

        RecyclerView list = openPicker();
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();

        assertEquals(2L, service.getSelectedDevice().getDeviceId());
        JSONObject last = device.bleOperations.get(device.bleOperations.size() - 1);
        assertEquals("connect", last.optString("operationName"));
        assertEquals(2L, last.optLong("deviceId"));
        assertEquals("Recorder B", ((TextView) titleView.findViewById(ViewIds.tv_device_name)).getText().toString());
    }

    @Test
    public void tappingTheChosenDeviceOpensItsDetailInsteadOfSwitching() {
        openPicker().getChildAt(0).performClick();

        assertEquals(1L, service.getSelectedDevice().getDeviceId());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertTrue(opened.getDataString(), opened.getDataString().contains("device-detail-info?deviceId=1"));
    }
}
