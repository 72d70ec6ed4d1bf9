/*
 * Handles the result of a request to clear all join-group requests. The listener supplies both the
 * activity and the list it shows, which is the activity's own records list. On success it empties
 * that list, refreshes the adapter and restores the empty view. On failure it shows the error and
 * leaves the list as it is.
 */
package com.alibaba.android.user.contact.activities;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;

import unnamed.ActivityUtils;
import unnamed.StringRes4;

public class ClearGroupCallback implements Callback<Void> {
    private static transient ISurgeon $surgeonFlag;
    public final ClearConfirmListener listener;

    public ClearGroupCallback(final ClearConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * If a dispatch handler is registered for this method key, it runs instead of the body. On
     * failure only the loading dialog is hidden, so every record stays in place.
     */
    public void onException(final String code, final String reason) {
        if (InstrumentAPI.support(ClearGroupCallback.$surgeonFlag, "-1023474242")) {
            ClearGroupCallback.$surgeonFlag.surgeon$dispatch("-1023474242", new Object[] { this, code, reason });
            return;
        }
        this.listener.activity.dismissLoadingDialog();
        ActivityUtils.showError(code, reason);
    }

    public void onProgress(final Void data, final int progress) {
        if (InstrumentAPI.support(ClearGroupCallback.$surgeonFlag, "977496440")) {
            ClearGroupCallback.$surgeonFlag.surgeon$dispatch("977496440", new Object[] { this, data, progress });
        }
    }

    public void onSuccess(final Void result) {
        if (InstrumentAPI.support(ClearGroupCallback.$surgeonFlag, "931255453")) {
            ClearGroupCallback.$surgeonFlag.surgeon$dispatch("931255453", new Object[] { this, result });
            return;
        }
        this.listener.activity.dismissLoadingDialog();
        // This is the same list the adapter shows, so it must be emptied before
        // notifyDataSetChanged, or the rows would stay on screen.
        this.listener.list.clear();
        this.listener.activity.adapter.notifyDataSetChanged();
        ActivityUtils.showToast(StringRes4.dt_join_group_request_cleared);
        // With the list now empty, this shows the empty text and rebuilds the menu, which drops
        // the Clear item.
        this.listener.activity.updateEmptyView(this.listener.list);
    }
}
