/*
 * Receives the rows from the database query started by SyncOneDeviceFilesCallback and passes them,
 * with that object's array, root object, count, cursor slot and caller callback, to
 * processFileListResponse, which builds and sends the response.
 */
package unnamed;

import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerinterface.DingerCallback;

import java.util.List;

/**
 * 数据库查询回调
 */
public class DbQueryCallback implements DingerCallback<List<DingerEntryObject>> {
    private final SyncOneDeviceFilesCallback outer;

    public DbQueryCallback(SyncOneDeviceFilesCallback outer) {
        this.outer = outer;
    }

    @Override
    public void callback(List<DingerEntryObject> dingerEntryObjects) {
        RemoteDeviceFileSyncUtil.processFileListResponse(dingerEntryObjects, outer.fileList, outer.rootObj, outer.remainCount, outer.cursorHolder, outer.callback);
    }
}
