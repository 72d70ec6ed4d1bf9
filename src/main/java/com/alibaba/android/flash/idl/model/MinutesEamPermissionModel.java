/*
 * Nine public fields, among them orgId, memberId, taskId and roleSubResourceIds, are set only by
 * direct assignment, since decode stores nothing. Serializable lets Java serialization write the
 * object when its list is serializable too.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesEamPermissionModel implements Marshal, java.io.Serializable {
    public Long orgId;
    public Long memberId;
    public String memberType;
    public Long taskId;
    public String taskCreator;
    public Integer bizType;
    public Long operatorUid;
    public Long policyId;
    public java.util.List<String> roleSubResourceIds;

    public MinutesEamPermissionModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
