package com.alibaba.android.dingtalkim.chat.member.arg;

import java.io.Serializable;

import unnamed.MemberInfo;

/** Passed to the member picker: a member it answers true for is left out of the list. */
public interface IMemberFilter extends Serializable {
    boolean filter(MemberInfo memberInfo);
}
