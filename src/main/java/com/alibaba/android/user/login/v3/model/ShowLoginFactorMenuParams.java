package com.alibaba.android.user.login.v3.model;

import com.alibaba.android.user.login.factor.LoginFactor;

import java.util.List;

/**
 * What the factor menu is asked to show: the account, its history record and the factors to hide.
 */
public class ShowLoginFactorMenuParams {
    public String accountId;
    public long historyId;
    public List<LoginFactor> hideFactors;

    public LoginFactor[] getHideFactorsList() {
        return hideFactors == null ? null : hideFactors.toArray(new LoginFactor[0]);
    }
}
