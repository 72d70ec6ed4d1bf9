package com.alibaba.android.dingtalkim.activities;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;

import unnamed.GroupPermissionState;

/** What the group management sheets chose, for the management screen: a permission and a history option. */
public class GroupManageOperationViewModel extends ViewModel {
    private final MutableLiveData<GroupPermissionState> groupPermission = new MutableLiveData<>();
    private final MutableLiveData<ShowHistoryMsgOptionModel> showHistoryOption = new MutableLiveData<>();

    public MutableLiveData<GroupPermissionState> getGroupPermissionLiveData() {
        return groupPermission;
    }

    public MutableLiveData<ShowHistoryMsgOptionModel> getShowHistoryOptionLiveData() {
        return showHistoryOption;
    }
}
