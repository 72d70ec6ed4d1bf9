/*
 * Defines a dialog fragment whose static show mounts it on the activity's support fragment
 * manager. The conversation and callback are set straight on public fields, while only the owner
 * flag travels in the arguments bundle, under "is_owner".
 */
package com.alibaba.android.dingtalkim.activities.creategroup;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.wukong.im.Conversation;

/** The sheet that offers to upgrade a group to an external (cross-organisation) group. */
public class ExternalGroupUpgradeFragment extends DialogFragment {
    /** Hears the outcome of the upgrade. */
    public interface ExternalGroupUpgradeCallback {
    }

    public Conversation conversation;
    public ExternalGroupUpgradeCallback callback;

    public static void show(Activity activity, Conversation conversation, boolean isOwner, ExternalGroupUpgradeCallback callback) {
        // Activities without a support fragment manager are skipped, so the call shows nothing and
        // returns quietly.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        ExternalGroupUpgradeFragment fragment = new ExternalGroupUpgradeFragment();
        fragment.conversation = conversation;
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putBoolean("is_owner", isOwner);
        fragment.setArguments(args);
        // The tag is the class name, under which the fragment manager records this dialog.
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "ExternalGroupUpgradeFragment");
    }
}
