package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** The management state of an organisation as its manage page shows it. */
public class OrgManageInfoObject implements Serializable {
    /** The organisation's certification status. */
    public int authStatus;
    public String authTitleText;
    /** The signed-in admin's permissions; null when none were sent. */
    public OrgAdminPermissionObject mOrgAdminPermissionObject;
    /** The title of the industry contacts entry; null when the organisation has none. */
    public String industryContactTitle;
    /** Whether members' mobile numbers are hidden in the organisation. */
    public boolean hideMobileSwitch;
    /** Where the organisation's short name is certified; null when not offered. */
    public ShortNameAuthObject shortNameAuthObject;
    /** Whether the organisation is certified only virtually (no real documents). */
    public boolean virtualCertify;
    /** The kind of organisation, an {@link OrgCategory} type value. */
    public int category;
    /** Whether the all-members group of the organisation was created. */
    public boolean hasCreateAllEmpGroup;
    /** Whether the organisation's union management is shown. */
    public boolean showUnionOrgManagement;

    /** The short-name certification of an organisation. */
    public static class ShortNameAuthObject implements Serializable {
        /** The page the certification is done on. */
        public String authUrl;
    }

    /** The kinds of organisation. */
    public enum OrgCategory {
        INDIVIDUAL_MERCHANT(1);

        private final int typeValue;

        OrgCategory(int typeValue) {
            this.typeValue = typeValue;
        }

        public int typeValue() {
            return typeValue;
        }
    }
}
