/*
 * Finishes syncOneDeviceFiles after the server sync, holding that call's arguments so the local
 * store can be queried once saving is done. On success it asks DingerEntryManager for the page: a
 * DbQueryCallback built from this object turns the rows into the response, and the id callback
 * writes into cursorHolder[0], the slot processFileListResponse reads. On failure the caller still
 * gets onSuccess, with fileList as it already stood.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerinterface.DingerCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同步一个设备文件的回调
 */
public class SyncOneDeviceFilesCallback implements Callback<Void> {
    public final long deviceId;
    public final int cursor;
    public final int limit;
    public final boolean isAsc;
    public final long fid;
    /**
     * Carries the isHistory flag of syncOneDeviceFiles under this name and is passed to
     * queryFileList unchanged.
     */
    public final boolean includeDeleted;
    public final JSONArray fileList;
    public final JSONObject rootObj;
    public final int remainCount;
    public final long[] cursorHolder;
    /**
     * Raw Callback type; it receives the final JSON root object from processFileListResponse.
     */
    public final Callback callback;

    public SyncOneDeviceFilesCallback(long deviceId, int cursor, int limit, boolean isAsc, long fid, boolean includeDeleted, JSONArray fileList, JSONObject rootObj, int remainCount, long[] cursorHolder, Callback callback) {
        this.deviceId = deviceId;
        this.cursor = cursor;
        this.limit = limit;
        this.isAsc = isAsc;
        this.fid = fid;
        this.includeDeleted = includeDeleted;
        this.fileList = fileList;
        this.rootObj = rootObj;
        this.remainCount = remainCount;
        this.cursorHolder = cursorHolder;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void vo) {
        // 再次查询数据库
        NotifyLogger.log("RemoteDeviceFileSyncUtil", "[syncOneDeviceFiles] syncServerDevicesFilesToLocal success, query db again");
        DingerEntryManager.getInstance().queryFileList(deviceId, cursor, limit, isAsc, fid, includeDeleted, false, new DbQueryCallback(this), new DingerCallback<Integer>() {
            @Override
            public void callback(Integer id) {
                // Whatever id the query reports becomes the cursor sent to the page while the
                // show-more flag is on.
                cursorHolder[0] = id;
            }
        });
    }

    @Override
    public void onException(String code, String reason) {
        NotifyLogger.log("RemoteDeviceFileSyncUtil", "[syncOneDeviceFiles] syncServerDevicesFilesToLocal failed, code: " + code + ", reason: " + reason);
        // An empty row list makes processFileListResponse send the response with cursorHolder[0]
        // as it stands, or hasMore false.
        RemoteDeviceFileSyncUtil.processFileListResponse(new ArrayList<>(), fileList, rootObj, remainCount, cursorHolder, callback);
    }
}
