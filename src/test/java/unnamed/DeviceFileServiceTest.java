package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.dingtalk.dtiot_file.client.DeviceFileIService;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.laiwang.idl.server.DeviceFileServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceFileServiceTest {

    private final DeviceFileServer server = new DeviceFileServer();

    private static <T> Callback<T> into(List<T> out) {
        return new Callback<T>() {
            @Override
            public void onSuccess(T result) {
                out.add(result);
            }

            @Override
            public void onException(String code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        };
    }

    @After
    public void tearDown() {
        ModuleManager.getInstance().unregister(DeviceFileIService.class);
    }

    @Test
    public void deviceRecordingIsUploadedInMillisecondsAndCanBeDeletedAndRecovered() {
        ModuleManager.getInstance().register(DeviceFileIService.class, server);
        DingerEntryObject entry = new DingerEntryObject();
        entry.fid = 5L;
        entry.deviceId = 9L;
        entry.fileName = "Recording 1";
        entry.createTime = 1_700_000_000L;
        entry.duration = 60;
        entry.isEncrypt = 1;
        entry.isMergedFile = 0;
        entry.isClippedFile = 0;
        List<FileDTO> created = new ArrayList<>();

        DeviceFileService.createCloudFile(entry, into(created));

        FileDTO file = server.find(created.get(0).fileId);
        assertNotNull(file);
        assertEquals(Long.valueOf(1_700_000_000_000L), file.createTime);
        assertEquals(Long.valueOf(60_000L), file.duration);
        assertEquals("5", file.attributes.get("fid"));
        assertEquals("true", file.attributes.get("isEncrypted"));

        List<List<FileDTO>> deleted = new ArrayList<>();
        DeviceFileService.deleteFiles(Collections.singletonList(file.fileId), DeviceFileServer.STATE_DELETED, into(deleted));
        assertEquals(Integer.valueOf(DeviceFileServer.STATE_DELETED), deleted.get(0).get(0).state);

        List<List<FileDTO>> recovered = new ArrayList<>();
        DeviceFileService.recoverFiles(Collections.singletonList(file.fileId), into(recovered));
        assertEquals(Integer.valueOf(DeviceFileServer.STATE_NORMAL), server.find(file.fileId).state);
        assertEquals(1, recovered.get(0).size());
    }
}
