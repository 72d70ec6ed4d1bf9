package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MinuteGeneratorTest {

    @Test
    public void minutesOfARecordingAreRefusedWithoutTheMinutesLicence() throws Exception {
        File ogg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1700000100.ogg");
        try (FileOutputStream out = new FileOutputStream(ogg)) {
            out.write(new byte[64]);
        }
        DingerEntryObject entry = new DingerEntryObject();
        entry.fid = 1700000100L;
        entry.deviceId = 7L;
        entry.filePath = ogg.getAbsolutePath();
        // Already in the cloud file store, so only the minutes task is asked for.
        entry.fileId = "file-9";
        entry.spaceId = "space-1";
        DingerEntryManager.getInstance().saveEntry(entry);
        String[] failure = new String[1];

        new MinuteGenerator().getMinute(1700000100L, 7L, null, new HashMap<>(), new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                failure[0] = "made: " + result;
            }

            @Override
            public void onException(String code, String msg) {
                failure[0] = code;
            }
        });

        assertEquals("1301", failure[0]);
    }
}
