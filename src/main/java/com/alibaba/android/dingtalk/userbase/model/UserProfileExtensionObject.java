package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;

import java.util.List;

/**
 * A user's profile with its organisation details and its extension (the JSON the server keeps
 * the personal status in).
 */
public class UserProfileExtensionObject extends UserProfileObject {
    public String dingTalkId;
    public boolean mAllowChangeDingTalkId;
    public String extension;
    public List<OrgEmployeeExtensionObject> orgEmployees;
    /** The order the user put their organisations in (org ids); empty when never set. */
    public List<Long> orgSelectOrder;
    /** The bound mobile number (empty when none) and its country code. */
    public String mobile;
    public String stateCode;
    /** The user's e-mail address. */
    public String email;
    public boolean mobileVerified;
    /** The account signs in without a password (e.g. by SMS only). */
    public boolean noPasswordAccount;
    public UserOverageObject userOverageObject;

    public static UserProfileExtensionObject fromIdl(UserProfileExtensionModel model) {
        if (model == null) {
            return null;
        }
        UserProfileExtensionObject object = new UserProfileExtensionObject();
        object.uid = model.uid == null ? 0L : model.uid;
        object.nick = model.nick;
        object.mobile = model.mobile;
        object.orgEmployees = model.orgEmployees;
        object.dingTalkId = model.dingTalkId;
        object.mAllowChangeDingTalkId = model.dingTalkId == null;
        object.extension = model.extension;
        processExtension(model.extension, object);
        return object;
    }
}
