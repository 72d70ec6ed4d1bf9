package com.alibaba.android.user.model;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/** An organisation the user has left, with the button that opens its summary page. */
public class UserLeaveOrgObject {
    public long orgId;
    public String orgName;
    public String orgLogo;
    public LeaveOrgButton leaveOrgButton;

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    /** The summary button: its text by language tag and the page it opens. */
    public static class LeaveOrgButton {
        public Map<String, String> i18nName;
        public String url;

        /** The page with the source it is opened from; null without a page. */
        public String getFullUrl(String source) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            return Uri.parse(url).buildUpon().appendQueryParameter("source", source).build().toString();
        }
    }
}
