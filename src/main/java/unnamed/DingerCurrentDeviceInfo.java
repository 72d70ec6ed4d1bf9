package unnamed;

import com.alibaba.android.flash.home.dinger.data.DingerDeviceData;
import com.alibaba.android.flash.home.dinger.data.DingerDeviceStatusData;

/**
 * The recorder device chosen on the flash home: its data and, while it is connected, its live
 * status.
 */
public class DingerCurrentDeviceInfo {
    private final long deviceId;
    private final DingerDeviceData deviceData;
    private DingerDeviceStatusData statusData;

    public DingerCurrentDeviceInfo(long deviceId, DingerDeviceData deviceData, DingerDeviceStatusData statusData) {
        this.deviceId = deviceId;
        this.deviceData = deviceData;
        this.statusData = statusData;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public DingerDeviceData getDeviceData() {
        return deviceData;
    }

    public DingerDeviceStatusData getStatusData() {
        return statusData;
    }

    /** The live status while the device is connected, null otherwise. */
    public DingerDeviceStatusData getConnectionStatus() {
        return statusData;
    }

    /** The same live status, under the name the home's record button reads. */
    public DingerDeviceStatusData getConnectionInfo() {
        return statusData;
    }

    public void updateStatus(DingerDeviceStatusData statusData) {
        this.statusData = statusData;
    }
}
