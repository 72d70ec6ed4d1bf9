package com.alibaba.android.dingtalkim.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.wukong.im.Conversation;

import java.util.List;

/**
 * The conversations a session page shows, for the views that watch them.
 */
public class SessionViewModel extends ViewModel {
    public final MutableLiveData<List<Conversation>> sessions = new MutableLiveData<>();
}
