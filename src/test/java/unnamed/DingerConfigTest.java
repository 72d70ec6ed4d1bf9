/*
 * Checks two DingerConfig reads from the swork config: the BLE scan duration, parsed from text
 * with a 60000 ms fallback, and the WiFi transfer gray flag. The flag is cached in a static field,
 * which the test sets to null to force a fresh read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DingerConfigTest {

    @Test
    public void scanDurationComesFromConfigAndFallsBackOnBadText() {
        GaeaConfigInterface.getInstance().put("swork", "key_a1_ble_scan_duration_and", "15000");
        assertEquals(15000L, DingerConfig.getBleScanDuration());
        GaeaConfigInterface.getInstance().put("swork", "key_a1_ble_scan_duration_and", "soon");
        // "soon" is not a number, so the 60000 ms fallback is used.
        assertEquals(60000L, DingerConfig.getBleScanDuration());
    }

    @Test
    public void wifiTransferGrayIsOffForBlacklistedModelAndKeepsFirstAnswer() {
        DingerConfig.wifiTransferGray = null;
        // Listing this device's own Build.MODEL turns the flag off.
        GaeaConfigInterface.getInstance().put("swork", "a1_wifi_transfer_black_list_android", android.os.Build.MODEL);
        assertFalse(DingerConfig.isWifiTransferGrayEnabled());
        GaeaConfigInterface.getInstance().put("swork", "a1_wifi_transfer_black_list_android", "");
        // Still false after the list is emptied, because the first answer is cached.
        assertFalse(DingerConfig.isWifiTransferGrayEnabled());
        // Clearing the cache lets the empty list be read, and the flag turns on.
        DingerConfig.wifiTransferGray = null;
        assertTrue(DingerConfig.isWifiTransferGrayEnabled());
    }
}
