/*
 * Serializable request holding corpId, taskId and type for one record call.
 */
package com.alibaba.android.rimet.realm.idl;

import java.io.Serializable;

public class OperationRecordRequestModel implements Serializable {
    public String corpId;
    public String taskId;
    public String type;
}
