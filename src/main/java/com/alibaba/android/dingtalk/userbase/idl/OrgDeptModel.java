/*
 * Describes one department by its organisation id, department id, name and member count. decode
 * sets each field by its id and skips unknown ids.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the contact service: a department of an organisation. */
public class OrgDeptModel implements Marshal {
    @FieldId(1)
    public Long orgId;
    @FieldId(2)
    public Long deptId;
    @FieldId(3)
    public String deptName;
    @FieldId(4)
    public Integer memberCount;

    @Override
    public void decode(int fieldId, Object value) {
        // orgId and deptId are Longs while memberCount is an Integer, so each id must carry the
        // matching boxed type or the cast throws.
        switch (fieldId) {
            case 1:
                this.orgId = (Long) value;
                break;
            case 2:
                this.deptId = (Long) value;
                break;
            case 3:
                this.deptName = (String) value;
                break;
            case 4:
                this.memberCount = (Integer) value;
                break;
            default:
                break;
        }
    }
}
