package com.alibaba.android.dingtalkim.badge.rpc.idl.model;

import java.util.List;

/**
 * Asks for the badges of several tabs at once.
 */
public class GetBadgeListParam {
    public List<GetBadgeParam> badgeParamList;
}
