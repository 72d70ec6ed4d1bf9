package com.alibaba.android.user.personstatus;

/** Selects (1) or clears (0) one reply text of a status. */
public class UpdateTextSelectedStatusReqModel {
    public String ownnessKey;
    public String textId;
    public int isSelected;
}
