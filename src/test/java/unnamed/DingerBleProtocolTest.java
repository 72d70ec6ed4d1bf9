package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.android.dingersdk.nativeInterface.DingerAudioTools;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DingerBleProtocolTest {

    @Before
    public void listenToDevice() {
        DingerAudioTools.RegistMsgCallback(DingerManager.getInstance().recvMsgCallback);
    }

    private static void deviceAnswers(int cmd, String json) {
        byte[] frame = DingerAudioTools.encodeFrame(DingerAudioTools.MAGIC_RESP, cmd, json);
        // The reply arrives over BLE in two writes, split inside the header.
        DingerAudioTools.PushBleRecvData(Arrays.copyOfRange(frame, 0, 4), 4);
        DingerAudioTools.PushBleRecvData(Arrays.copyOfRange(frame, 4, frame.length), frame.length - 4);
    }

    @Test
    public void replyFramesFromTheDeviceAreDecodedAndMatchedByMsgId() throws Exception {
        deviceAnswers(306, "{\"msgId\":41,\"cmd\":306,\"body\":{\"code\":200,\"audio_status\":\"idle\"}}");

        JSONObject reply = DingerBleProtocol.getInstance().receiveResponse(41, 41, null);

        assertNotNull(reply);
        assertEquals("idle", reply.getJSONObject("body").getString("audio_status"));
    }

    @Test
    public void failureCodesAreRejectedAndCode100OnlyWhenAsked() {
        deviceAnswers(306, "{\"msgId\":42,\"cmd\":306,\"body\":{\"code\":400}}");
        deviceAnswers(273, "{\"msgId\":43,\"cmd\":273,\"body\":{\"code\":100}}");
        deviceAnswers(273, "{\"msgId\":44,\"cmd\":273,\"body\":{\"code\":100}}");
        deviceAnswers(273, "{\"msgId\":46,\"cmd\":273,\"body\":{\"code\":200}}");

        // Each reply is read once: reading consumes it.
        assertNull(DingerBleProtocol.getInstance().receiveResponse(42, 42, null));
        assertNull(DingerBleProtocol.getInstance().parseBleResponse(false, 43, 273, 43, null));
        assertNotNull(DingerBleProtocol.getInstance().parseBleResponse(true, 44, 273, 44, null));
        // A reply with a larger msgId than the one waited for is dropped.
        assertNull(DingerBleProtocol.getInstance().parseBleResponse(true, 46, 273, 45, null));
    }
}
