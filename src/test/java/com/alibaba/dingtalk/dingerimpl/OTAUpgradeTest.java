package com.alibaba.dingtalk.dingerimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleBluetoothManager;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleDeviceState;
import com.alibaba.dingtalk.dingerimpl.ota.OtaInfo;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;
import com.android.dingersdk.nativeInterface.DingerAudioTools;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.DingerManager;

@RunWith(RobolectricTestRunner.class)
public class OTAUpgradeTest {
    private final List<JSONObject> otaPushes = new ArrayList<>();
    private final DingerInterface.PushHandler pushHandler = (type, action, data) -> {
        if ("ota_info_update".equals(action)) {
            try {
                otaPushes.add(new JSONObject(data));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    };

    @Before
    public void deviceIsConnected() {
        DingerAudioTools.RegistMsgCallback(DingerManager.getInstance().recvMsgCallback);
        BleBluetoothManager.getInstance().state.set(BleDeviceState.CONNECT);
        DingerInterface.getInterfaceImpl().registerPushHandler(pushHandler);
    }

    @After
    public void deviceIsGone() {
        DingerInterface.getInterfaceImpl().unregisterPushHandler(pushHandler);
        BleBluetoothManager.getInstance().state.set(BleDeviceState.DISCONNECT);
    }

    /** Starts an upgrade and answers its device-status request as the device would. */
    private void upgradeWithDeviceStatus(String status) {
        int statusRequestId = DingerAudioTools.BuildSyncDeviceStatusReq().msgId + 1;
        OtaInfo info = new OtaInfo();
        info.deviceId = 42;
        info.version = "2.0.0";
        info.batteryCondition = 50;
        DingerManager.getInstance().startOta(info, null);
        byte[] reply = DingerAudioTools.encodeFrame(DingerAudioTools.MAGIC_RESP, 306,
                "{\"msgId\":" + statusRequestId + ",\"cmd\":306,\"body\":" + status + "}");
        DingerAudioTools.PushBleRecvData(reply, reply.length);
    }

    @Test
    public void anUpgradeStopsWhenTheServerHasNoPackage() throws Exception {
        upgradeWithDeviceStatus("{\"code\":200,\"audio_status\":\"idle\",\"battery_percent\":80}");

        List<String> statuses = new ArrayList<>();
        for (JSONObject push : otaPushes) {
            statuses.add(push.getString("status"));
        }
        assertEquals("[start, check_passed, failed]", statuses.toString());
        assertEquals(1, otaPushes.get(2).getInt("code"));
    }

    @Test
    public void anUpgradeNeedsTheBatteryItAsksFor() throws Exception {
        upgradeWithDeviceStatus("{\"code\":200,\"audio_status\":\"idle\",\"battery_percent\":20}");

        JSONObject last = otaPushes.get(otaPushes.size() - 1);
        assertEquals("failed", last.getString("status"));
        assertEquals(3, last.getInt("code"));
        assertTrue(last.getString("reason").contains("battery_percent: 20"));
    }
}
