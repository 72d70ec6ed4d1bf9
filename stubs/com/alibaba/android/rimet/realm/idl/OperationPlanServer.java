// Stands in for the operation-plan server: keeps every record it is sent and accepts it.
package com.alibaba.android.rimet.realm.idl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LoadCallback;

/**
 * In-process stand-in of the operation-plan server: keeps every record it is sent and accepts
 * it.
 */
public class OperationPlanServer implements OperationPlanI {
    public final List<OperationRecordRequestModel> records = Collections.synchronizedList(new ArrayList<OperationRecordRequestModel>());

    @Override
    public void record(OperationRecordRequestModel request, LoadCallback<Boolean> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/OperationPlanI/record", callback, request);
        if (request == null || request.taskId == null) {
            if (callback != null) {
                callback.onException("400", "no task", null);
            }
            return;
        }
        records.add(request);
        if (callback != null) {
            callback.onLoadSuccess(true);
        }
    }
}
