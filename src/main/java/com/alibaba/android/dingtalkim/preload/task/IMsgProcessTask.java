package com.alibaba.android.dingtalkim.preload.task;

import com.alibaba.wukong.im.Message;

import java.util.List;

import unnamed.MsgProcessCallback;

/**
 * One step of preparing loaded messages before the chat list shows them; it reports its name
 * through the callback when it is done.
 */
public interface IMsgProcessTask {
    String getName();

    void process(List<Message> list, IMsgProcessHost host, MsgProcessCallback callback);
}
