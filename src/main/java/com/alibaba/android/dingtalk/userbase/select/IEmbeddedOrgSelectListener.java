package com.alibaba.android.dingtalk.userbase.select;

/** Told which organisation the user picked in an embedded org selector. */
public interface IEmbeddedOrgSelectListener {
    void onSelect(IOrgSelectView.OrgSelectObject orgSelectObject);
}
