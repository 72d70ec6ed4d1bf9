package com.alibaba.android.mozisdk.conf.call;

import java.util.List;
import java.util.Map;

/** Looks up members' nicks in a group conversation. */
public interface IGetGroupNick {
    /** The group nick of each uid that has one, by uid. */
    Map<String, String> getGroupNicknameByUids(String cid, List<String> uids);
}
