package com.alibaba.android.user.idl.models;

/** An employee's resignation through the organisation's HR roster: whether one may be filed or is under way. */
public class HrmEmpWithdrawVPO implements java.io.Serializable {
    public Boolean withdrawAllowed;
    public Boolean withdrawInProgress;
    /** The tip shown while a resignation is under way, and the page with its details. */
    public String withdrawText;
    public String withdrawLink;
}
