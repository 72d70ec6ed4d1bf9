/*
 * A wire model whose fields are numbered by FieldId. decode assigns each incoming value to its
 * field by that number through a cast.
 */
package com.alibaba.android.user.idl.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

/** Wire model of the invite guide: whether to recommend adding members, and whom. */
public class OrgMemAddRmdGuideResponseModel implements Marshal {
    @FieldId(1)
    public Long orgId;
    @FieldId(2)
    public Boolean rmdCondition;
    @FieldId(3)
    public RmdData rmdData;

    /** The recommended people (uids). */
    public static class RmdData {
        public List<Long> rmdList;
    }

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.orgId = (Long) value;
                break;
            case 2:
                this.rmdCondition = (Boolean) value;
                break;
            case 3:
                // The value must already be an RmdData; any other type throws ClassCastException.
                this.rmdData = (RmdData) value;
                break;
            // Unknown field ids are skipped and leave every field as it was.
            default:
                break;
        }
    }
}
