package unnamed;

import com.alibaba.android.flash.home.dinger.data.DingerDeviceData;
import com.alibaba.android.flash.home.dinger.data.DingerDeviceStatusData;

/**
 * One row of the device picker: a bound device, its live status if it is the connected one, and
 * whether it is the device chosen now.
 */
public class DingerDeviceItemData {
    private final DingerDeviceData device;
    private DingerDeviceStatusData statusData;
    private final boolean selected;

    public DingerDeviceItemData(DingerDeviceData device, DingerDeviceStatusData statusData, boolean selected) {
        this.device = device;
        this.statusData = statusData;
        this.selected = selected;
    }

    public DingerDeviceData getDevice() {
        return device;
    }

    public DingerDeviceData getDeviceData() {
        return device;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isCurrent() {
        return selected;
    }

    public DingerDeviceStatusData getStatusData() {
        return statusData;
    }

    public void setStatusData(DingerDeviceStatusData statusData) {
        this.statusData = statusData;
    }

    public void updateStatus(DingerDeviceStatusData statusData) {
        this.statusData = statusData;
    }
}
