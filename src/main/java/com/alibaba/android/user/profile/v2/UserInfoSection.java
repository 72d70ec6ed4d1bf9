/*
 * Contract for a profile section that shows info rows. The rows come either as named tabs, each
 * with its own list, or as one list. A list may also be tied to an organisation id or a page
 * index.
 */
package com.alibaba.android.user.profile.v2;

import java.util.List;
import java.util.Map;

/**
 * A part of the profile page that shows info rows, by organisation tab.
 */
public interface UserInfoSection {
    void loadData(List<String> tabNames, List<List<UserInfoItemObject>> items);

    void loadData(List<UserInfoItemObject> items);

    void loadData(List<UserInfoItemObject> items, long orgId);

    void loadPage(List<UserInfoItemObject> items, int page);

    void loadPage(List<UserInfoItemObject> items, int page, long orgId);

    int currentItemCount();

    void refresh();

    boolean showPhoneCallGuideTip();

    List<UserInfoItemObject> getCurrentUserInfoItemList();

    void setOrgMap(Map<Integer, Long> orgMap);
}
