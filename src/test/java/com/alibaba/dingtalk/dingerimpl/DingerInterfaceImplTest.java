package com.alibaba.dingtalk.dingerimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DingerEntryManager;

@RunWith(RobolectricTestRunner.class)
public class DingerInterfaceImplTest {

    private static final class Answer implements Callback<JSONObject> {
        JSONObject result;
        String code;
        String msg;

        @Override
        public void onSuccess(JSONObject r) {
            result = r;
        }

        @Override
        public void onException(String c, String m) {
            code = c;
            msg = m;
        }
    }

    private static void keep(long fid, int isInRecycleBin) {
        DingerEntryObject entry = new DingerEntryObject();
        entry.fid = fid;
        entry.deviceId = 42L;
        entry.isInRecycleBin = isInRecycleBin;
        DingerEntryManager.getInstance().saveEntry(entry);
    }

    @Test
    public void theH5FileCountRequestIsAnsweredFromTheRecordingsTable() throws Exception {
        DingerInterface plugin = DingerInterface.getInterfaceImpl();
        assertTrue(plugin instanceof DingerInterfaceImpl);
        plugin.init();
        keep(1700000001L, 1);
        keep(1700000002L, 1);
        keep(1700000003L, 0);

        Answer answer = new Answer();
        plugin.queryFileCount(new JSONObject().put("deviceId", "42").put("groupIds", new JSONArray().put("-1").put("-2")), answer);

        assertEquals(2, answer.result.getInt("-1"));
        assertEquals(1, answer.result.getInt("-2"));
    }

    @Test
    public void aRecordCommandIsRefusedWhileNoDeviceIsConnected() throws Exception {
        DingerInterface plugin = DingerInterface.getInterfaceImpl();
        Answer answer = new Answer();

        plugin.recordOperation(new JSONObject().put("operationName", "start"), answer);
        assertEquals("2", answer.code);

        plugin.init();
        answer = new Answer();
        plugin.recordOperation(new JSONObject().put("operationName", "start"), answer);
        assertEquals("2", answer.code);
        assertTrue(answer.msg.contains("ble not connect"));
    }
}
