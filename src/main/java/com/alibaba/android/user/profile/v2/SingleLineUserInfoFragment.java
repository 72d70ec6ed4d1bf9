package com.alibaba.android.user.profile.v2;

import java.util.Map;

/** The info rows of one organisation, each on a single line; knows whose rows they are (1 org id, 2 uid). */
public class SingleLineUserInfoFragment extends UserInfoFragment {
    private Map<Integer, Long> orgMap;

    public void setOrgMap(Map<Integer, Long> orgMap) {
        this.orgMap = orgMap;
    }
}
