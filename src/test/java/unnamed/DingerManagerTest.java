package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DingerManagerTest {

    @Test
    public void aRecordingFileTheDeviceSentIsKeptInTheTable() throws Exception {
        File ogg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1700000000.ogg");
        try (FileOutputStream out = new FileOutputStream(ogg)) {
            out.write(new byte[1234]);
        }

        DingerManager.getInstance().recvMsgCallback.EventCallback(2,
                "{\"fid\":1700000000,\"duration\":95,\"isEncrypt\":true,\"oggPath\":\"" + ogg.getAbsolutePath() + "\"}");

        DingerEntryObject[] found = new DingerEntryObject[1];
        DingerEntryManager.getInstance().queryByFid(1700000000L, DeviceInfoManager.getInstance().getCurrentDeviceId(), e -> found[0] = e);
        assertNotNull(found[0]);
        assertEquals(ogg.getAbsolutePath(), found[0].filePath);
        assertEquals(1234L, (long) found[0].fileSize);
        assertEquals(95, (int) found[0].duration);
        assertEquals(1, (int) found[0].isEncrypt);
    }

    @Test
    public void minutesAreNotMadeForAnAccountThatHasNotPaid() {
        DingerEntryObject entry = new DingerEntryObject();
        entry.accountType = 1;
        entry.accountId = "1001";
        Boolean[] allowed = new Boolean[1];

        DingerManager.getInstance().checkFlashMinutesCommerce(entry, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                allowed[0] = result;
            }

            @Override
            public void onException(String code, String msg) {
            }
        });

        assertFalse(allowed[0]);
    }
}
