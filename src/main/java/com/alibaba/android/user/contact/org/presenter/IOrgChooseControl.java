package com.alibaba.android.user.contact.org.presenter;

import com.alibaba.android.user.contact.org.model.SelectModel;

import java.util.ArrayList;

/** Keeps who is picked. */
public interface IOrgChooseControl {
    boolean isChosen(long uid);

    /** Picks or unpicks model, as its listener allows; answers whether it is picked now. */
    boolean toggle(SelectModel model);

    long[] getChooseResultIds();

    ArrayList<SelectModel> getChooseResult();
}
