package com.alibaba.android.dingtalkim.chatv2.plugin.list;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.MenuData;
import unnamed.TitleData;

/**
 * What the chat header shows: the title, the menu entries, and a signal to redraw the rest.
 */
public class ChatMsgTopViewModel extends ViewModel {
    public final MutableLiveData<TitleData> titleData = new MutableLiveData<>();
    public final MutableLiveData<MenuData> menuData = new MutableLiveData<>();
    public final MutableLiveData<Object> refreshData = new MutableLiveData<>();
    // the header box
    public final MutableLiveData<String> subtitleData = new MutableLiveData<>();
    public final MutableLiveData<unnamed.RightMenuData> rightMenuData = new MutableLiveData<>();

    public MutableLiveData<TitleData> getTitleLiveData() {
        return titleData;
    }

    public MutableLiveData<String> getSubtitleLiveData() {
        return subtitleData;
    }

    public MutableLiveData<unnamed.RightMenuData> getRightMenuLiveData() {
        return rightMenuData;
    }

    /** The group's tags changed: the same signal that redraws the rest. */
    public MutableLiveData<Object> getTagLiveData() {
        return refreshData;
    }
}
