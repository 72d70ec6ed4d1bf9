package com.alibaba.android.teleconf.mozi.biz.multiclient;

import com.alibaba.android.mozisdk.conf.ConfMember;

import java.util.List;

/**
 * The same user's other devices in the conference (a phone and a desktop joined at once).
 */
public interface MultiClientService {
    List<ConfMember> getOtherDeviceMembers();
}
