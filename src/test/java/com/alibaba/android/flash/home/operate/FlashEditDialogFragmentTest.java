/*
 * Tests the rename dialog built by FlashEditDialogFragment.RenameInputDialogBuilder. The show
 * helper gives it the initial text "Notes", a 10-character limit and a callback that appends each
 * confirmed name to a list. It then shows the built DialogFragment and flushes fragment
 * transactions and the main looper, so that the builder's inputEdit, clearButton and positive
 * button exist before a test touches them. One test checks the length cut and the delivered name;
 * the other checks the clear button and whether confirm is enabled.
 */
package com.alibaba.android.flash.home.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlashEditDialogFragmentTest {

    private FlashEditDialogFragment.RenameInputDialogBuilder show(FragmentActivity activity, List<String> results) {
        FlashEditDialogFragment.RenameInputDialogBuilder builder =
                new FlashEditDialogFragment.RenameInputDialogBuilder(activity, activity.getSupportFragmentManager());
        builder.setText("Notes").setMaxLength(10).setResultCallback(results::add)
                .setPositiveButton("OK", null).setNegativeButton("Cancel", null);
        DialogFragment fragment = builder.build();
        fragment.show(activity.getSupportFragmentManager(), builder.getDialogTag());
        // executePendingTransactions makes the show() commit take effect now, and idling runs
        // whatever it queued on the main looper.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return builder;
    }

    @Test
    public void renameDeliversTypedNameCutToMaxLength() {
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        FlashEditDialogFragment.RenameInputDialogBuilder builder = show(activity, results);

        assertEquals("Notes", builder.inputEdit.getText().toString());
        // The 17-character "Weekly sync notes" goes through the 10-character limit and keeps only
        // its first ten, "Weekly syn".
        builder.inputEdit.setText("Weekly sync notes");
        assertEquals("Weekly syn", builder.inputEdit.getText().toString());

        // Confirm delivers the cut text to the callback exactly once.
        builder.getPositiveButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals("Weekly syn", results.get(0));
    }

    @Test
    public void clearingTheNameDisablesConfirm() {
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FlashEditDialogFragment.RenameInputDialogBuilder builder = show(activity, new ArrayList<>());
        // Any non-empty text makes the clear button visible.
        builder.inputEdit.setText("A");
        assertEquals(View.VISIBLE, builder.clearButton.getVisibility());

        builder.clearButton.performClick();
        // The positive button is taken from the AlertDialog the fragment holds.
        Button positive = ((AlertDialog) builder.getDialogFragment().getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", builder.inputEdit.getText().toString());
        assertEquals(View.GONE, builder.clearButton.getVisibility());
        // Empty text disables confirm, and typing a single character enables it again.
        assertFalse(positive.isEnabled());
        builder.inputEdit.setText("B");
        assertTrue(positive.isEnabled());
    }
}
