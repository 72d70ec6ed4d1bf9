package com.alibaba.android.dingtalk.redpackets.models;

/** The wallet balance as the server reports it. */
public class BalanceObject {
    public int enable;
    public String hongbaoBalance;
    public String dingdingBalance;
}
