package com.alibaba.android.dingtalk.userbase;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Lets a picker page share its choice with another page (e.g. its search): what is chosen, what
 * cannot be, and picking or dropping one.
 */
public abstract class ChooseControlAdapter implements Serializable {

    public abstract ArrayList<?> getChooseResult();

    public abstract boolean isDisable(Object result);

    public abstract boolean isHasSelected(Object obj);

    public abstract boolean addChooseObject(Object obj);

    public abstract boolean removeChooseObject(Object obj);
}
