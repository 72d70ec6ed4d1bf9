package com.alibaba.android.dingtalk.circle.profession.idl.object;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.List;

/** A page of workmates, where the next page starts and whether there is one. */
public class MateInfoResponseObject {
    public List<UserProfileObject> mates;
    public Long nextCursor;
    public boolean hasMore;
}
