package unnamed;

import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerimpl.wifi.OggData;

/**
 * The table row for a recording made on the phone (a clip result): like one from the device, named
 * with its record file name.
 */
public class OggDataConverter {
    public static DingerEntryObject toEntryObject(OggData oggData) {
        DingerEntryObject entry = EntryConverter.fromOggData(oggData);
        if (oggData.getRecordFileName() != null) {
            entry.fileName = oggData.getRecordFileName();
        }
        return entry;
    }
}
