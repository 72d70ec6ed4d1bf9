/*
 * Builds a recording table row from an OggData file. It tags the row with the current device id,
 * and with that device's account type and account id, taken from DeviceInfoManager.
 */
package unnamed;

import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerimpl.wifi.OggData;

/**
 * The table row for a recording that arrived from the current device.
 */
public class EntryConverter {
    public static DingerEntryObject fromOggData(OggData oggData) {
        DingerEntryObject object = new DingerEntryObject();
        long deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
        object.fid = oggData.getFid();
        object.deviceId = deviceId;
        object.accountType = DeviceInfoManager.getInstance().getAccountType(deviceId);
        object.accountId = DeviceInfoManager.getInstance().getAccountId(deviceId);
        // The fid serves both as the creation time and as the input of the file name.
        object.createTime = oggData.getFid();
        object.duration = oggData.getDuration();
        object.fileSize = oggData.getFileSize();
        object.isEncrypt = oggData.getIsEncrypt();
        object.filePath = oggData.getOggPath();
        object.doaPath = oggData.getDoaPath();
        object.remarkPath = oggData.getRmkPath();
        object.fileName = RecordFileNames.buildFileName(oggData.getFid());
        // These three flags take fixed values, whatever the file holds: needRedDot 0,
        // isInRecycleBin 1 and belongingDeviceUnbind 0.
        object.needRedDot = 0;
        object.isInRecycleBin = 1;
        object.belongingDeviceUnbind = 0;
        return object;
    }
}
