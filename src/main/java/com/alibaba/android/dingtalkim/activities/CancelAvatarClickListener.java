/*
 * Cancel button of the avatar removal confirmation.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.DialogInterface;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class CancelAvatarClickListener implements DialogInterface.OnClickListener {

    private static transient ISurgeon $surgeonFlag;

    public final AvatarMenuClickListener menuListener;

    public CancelAvatarClickListener(AvatarMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Apart from the hook there is no action; nothing is sent and the avatar is left
        // unchanged.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2055570019")) {
            surgeon.surgeon$dispatch("2055570019", new Object[]{this, dialog, which});
        }
    }

}
