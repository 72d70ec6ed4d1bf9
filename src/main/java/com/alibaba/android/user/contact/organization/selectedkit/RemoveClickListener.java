package com.alibaba.android.user.contact.organization.selectedkit;

import com.alibaba.android.user.contact.organization.select.SelectModel;

/**
 * Told when a chosen entry is taken out of the selection.
 */
public interface RemoveClickListener {
    void remove(SelectModel model);
}
