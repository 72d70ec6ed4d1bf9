/*
 * Robolectric test of the call sheet built by TeleConfMenuManager, with a single-call entry for a
 * callee and a video-call entry, each wrapping its own click listener. The sheet is read from the
 * latest dialog, and its entries are found by text prefix. Tapping one entry runs only that
 * entry's listener and dismisses the dialog.
 */
package com.alibaba.android.teleconf.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.teleconf.widget.MenuDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class TeleConfMenuManagerTest {

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text starts with the prefix, or null.
     */
    private static TextView find(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), prefix);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void callSheetShowsTitledEntriesAndRunsTheTappedOne() {
        // The app context holder is initialised before the manager is built from the activity.
        AppContextHolder.get().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> clicked = new ArrayList<>();
        TeleConfMenuManager m = new TeleConfMenuManager(activity);
        UserIdentityObject callee = new UserIdentityObject();
        callee.nick = "13800138000";
        callee.mobile = "13800138000";
        List<MenuDialog.MenuWrapper> items = Arrays.asList(
                m.createSingleCallWrapper(callee, (d, which) -> clicked.add(which)),
                m.createVideoCallWrapper((d, which) -> clicked.add(100 + which)));
        m.showCallMenu(callee, items);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The title groups the callee's eleven-digit number as 3, 4 and 4 digits after "Call ".
        assertEquals("Call 138 0013 8000", find(root, "Call ").getText().toString());
        find(root, "Video call").performClick();
        // "[101]" means the video listener ran with which 1, the second entry, and the single-call
        // listener did not run.
        assertEquals("[101]", clicked.toString());
        assertFalse(dialog.isShowing());
    }
}
