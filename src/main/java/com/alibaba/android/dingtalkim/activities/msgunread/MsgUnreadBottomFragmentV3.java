/*
 * Defines a dialog fragment opened through the static show. show sets the message on a public
 * field and passes the given bundle as arguments, using an empty one when it is null.
 */
package com.alibaba.android.dingtalkim.activities.msgunread;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.wukong.im.Message;

/** The sheet of who has and has not read a message (groups up to 500 members). */
public class MsgUnreadBottomFragmentV3 extends DialogFragment {
    public Message message;

    public static void show(Activity activity, Message message, Bundle bundle) {
        // An activity that is not a FragmentActivity has no support fragment manager, so the call
        // silently does nothing.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        MsgUnreadBottomFragmentV3 fragment = new MsgUnreadBottomFragmentV3();
        fragment.message = message;
        fragment.setArguments(bundle != null ? bundle : new Bundle());
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "MsgUnreadBottomFragmentV3");
    }
}
