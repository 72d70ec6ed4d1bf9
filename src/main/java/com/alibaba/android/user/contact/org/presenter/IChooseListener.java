package com.alibaba.android.user.contact.org.presenter;

import com.alibaba.android.user.contact.org.model.SelectModel;

/** Hears the picks: addChoose/removeChoose answer whether the change is allowed. */
public interface IChooseListener {
    void singleChoose(SelectModel model);

    boolean addChoose(SelectModel model);

    boolean removeChoose(SelectModel model);
}
