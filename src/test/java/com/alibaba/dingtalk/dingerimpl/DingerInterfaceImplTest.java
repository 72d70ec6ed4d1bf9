/*
 * Checks that a record command sent through the plugin's interface fails with code "2" both before
 * and after `init`. After `init`, the failure message also contains "ble not connect". A small
 * `Callback` recorder captures whichever callback fires so the test can read it afterwards.
 */
package com.alibaba.dingtalk.dingerimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DingerInterfaceImplTest {

    /**
     * Stores the arguments of whichever callback fires and leaves the other fields null. The
     * asserts read these fields right after each call, so they rely on the callback running before
     * `recordOperation` returns.
     */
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

    @Test
    public void aRecordCommandIsRefusedWhileNoDeviceIsConnected() throws Exception {
        DingerInterface plugin = DingerInterface.getInterfaceImpl();
        Answer answer = new Answer();

        plugin.recordOperation(new JSONObject().put("operationName", "start"), answer);
        assertEquals("2", answer.code);

        plugin.init();
        // A fresh recorder, so the code and message checked below come from this second call and
        // not from the first.
        answer = new Answer();
        plugin.recordOperation(new JSONObject().put("operationName", "start"), answer);
        assertEquals("2", answer.code);
        assertTrue(answer.msg.contains("ble not connect"));
    }
}
