package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.rimet.alarm.AlarManager;
import com.alibaba.dingtalk.gaea.config.GaeaServiceInterface;
import com.alibaba.wukong.ConnectionListener;
import com.alibaba.wukong.WKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreLoginGaeaInitTaskTest {

    @Test
    public void startStartsPreLoginConfigAndFetchesOnceTheNetworkIsUp() {
        // the Application ran the task at start
        GaeaServiceInterface gaea = GaeaServiceInterface.getInterfaceImpl();
        assertTrue(gaea.preLoginStarted);
        assertFalse(WKManager.getConnectionListeners().isEmpty());
        ConnectionListener connection = WKManager.getConnectionListeners().get(WKManager.getConnectionListeners().size() - 1);
        connection.onNetworkConnected();
        ShadowLooper.idleMainLooper();
        assertEquals(1, gaea.preLoginFetches);
        // only one check per start
        connection.onDisconnected("timeout");
        ShadowLooper.idleMainLooper();
        assertEquals(1, gaea.preLoginFetches);
    }

    @Test
    public void switchOnBeforeLoginUploadsLogsButReportsNothingWithoutTheEndpoint() throws Exception {
        ConfigChangeListener2 listener = GaeaServiceInterface.getInterfaceImpl().listeners
                .get("general/holmes_upload_without_login_enable_android");
        File marker = HolmesFileUtils.getFile(RuntimeEnvironment.getApplication(), "holmesForceUpload");
        assertTrue(marker.createNewFile());
        int uploads = HolmesUploader.UPLOADS.size();
        // a value no earlier start has seen (the config store outlives one test)
        GaeaConfigInterface.getInterfaceImpl().put("general", "holmes_upload_without_login_enable_android", "gray-" + System.nanoTime());
        listener.onChanged("holmes_upload_without_login_enable_android", null);
        // the upload runs on its own thread; it ends by clearing the pending marker
        for (int i = 0; i < 3000 && marker.exists(); i++) {
            Thread.sleep(10);
        }
        assertEquals(uploads + 1, HolmesUploader.UPLOADS.size());
        // the endpoint is an encoded string, which is not decoded: no report goes out
        assertTrue(AlarManager.getInstance().reports.isEmpty());
        assertFalse(marker.exists());
        // the same value again starts nothing
        listener.onChanged("holmes_upload_without_login_enable_android", null);
        Thread.sleep(50);
        assertEquals(uploads + 1, HolmesUploader.UPLOADS.size());
    }
}
