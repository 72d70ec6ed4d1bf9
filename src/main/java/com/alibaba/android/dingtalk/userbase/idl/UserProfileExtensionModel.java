package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the contact service: a user's profile with its organisation details. */
public class UserProfileExtensionModel implements Marshal {
    @FieldId(1)
    public Long uid;
    @FieldId(2)
    public String nick;
    @FieldId(3)
    public String mobile;
    /** The user's memberships, with each organisation's details. */
    @FieldId(4)
    public java.util.List<com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject> orgEmployees;
    /** The account id the user chose; null while they have none (and may still choose one). */
    @FieldId(5)
    public String dingTalkId;
    /** The user's extension (JSON; their personal status). */
    @FieldId(6)
    public String extension;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int fieldId, Object value) {
        if (fieldId == 1) {
            this.uid = (Long) value;
        } else if (fieldId == 2) {
            this.nick = (String) value;
        } else if (fieldId == 3) {
            this.mobile = (String) value;
        } else if (fieldId == 4) {
            this.orgEmployees = (java.util.List<com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject>) value;
        } else if (fieldId == 5) {
            this.dingTalkId = (String) value;
        } else if (fieldId == 6) {
            this.extension = (String) value;
        }
    }
}
