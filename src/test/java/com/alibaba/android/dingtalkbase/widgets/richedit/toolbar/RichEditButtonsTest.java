/*
 * Tests two toolbar pieces against plain views under Robolectric. The first test follows one close
 * sub-button through its labels, glyph, selection callbacks, disabled alpha and red dot. The
 * second test puts TextViews carrying the ids that RichEditAIReplyInputHelper looks up into a bare
 * FrameLayout. It then clicks them and checks visibility, the helper's expanded and generating
 * flags, and the order of listener events.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditAIReplyInputHelper;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditSubButtonClose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.RIdRes;

@RunWith(RobolectricTestRunner.class)
public class RichEditButtonsTest {

    @Test
    public void closeButtonShowsItsGlyphAndReportsSelection() {
        Context ctx = RuntimeEnvironment.getApplication();
        RichEditSubButtonClose close = new RichEditSubButtonClose(ctx);
        assertEquals(RichEditButtonTypeEnum.SUB_CLOSE, close.getType());
        // The content description "Cancel" and the glyph "v" are already set by the constructor,
        // before any icon is given.
        assertEquals("Cancel", close.getContentDescription().toString());
        assertEquals("v", close.mIconFont.getText().toString());
        // The button starts with no background drawable.
        assertEquals(null, close.getBackground());
        List<Boolean> heard = new ArrayList<>();
        // The listener checks that it is handed this exact button and records each selected value
        // it receives.
        close.setOnRichEditButtonSelectedListener((button, selected) -> {
            assertSame(close, button);
            heard.add(selected);
        });
        close.setIcon(unnamed.RCommonRes.dt_im_richtext_voiceover_text_format_cancel);
        close.setSelected(true);
        assertTrue(close.isSelected());
        // After setIcon with the cancel resource, the icon text reads "Cancel" instead of the
        // constructor's "v".
        assertEquals("Cancel", close.mIconFont.getText().toString());
        close.setSelected(true);
        // Selecting twice in a row fires the listener twice, so a call that leaves the state
        // unchanged is still reported.
        assertEquals(2, heard.size());
        close.setEnabled(false);
        // A disabled button is drawn at alpha 0.3; the delta of 0 demands that exact value.
        assertEquals(0.3f, close.getAlpha(), 0f);
        close.setRedDotVisible(true);
        assertEquals(View.VISIBLE, close.mRedDot.getVisibility());
    }

    @Test
    public void aiReplyPanelSwitchesBetweenReplyAndLoading() {
        Context ctx = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(ctx);
        // Each id gets a plain TextView in root, so the helper finds every view it needs without
        // any layout inflation.
        View closeView = child(root, RIdRes.ic_close_toolbar);
        View change = child(root, RIdRes.ll_reply_change);
        View cancel = child(root, RIdRes.ic_ai_reply_cancel_generate);
        View loadingText = child(root, RIdRes.tv_loading_text);
        RichEditAIReplyInputHelper helper = new RichEditAIReplyInputHelper(root);
        List<String> events = new ArrayList<>();
        helper.setAIReplyStateListener(new RichEditAIReplyInputHelper.AIReplyStateListener() {
            @Override public void onCloseToolbar() { events.add("close"); }
            // The change event records the cancel view's visibility at the moment the listener
            // runs, and the cancel event records the generating flag.
            @Override public void onChangeReply() { events.add("change:" + cancel.getVisibility()); }
            @Override public void onCancelGenerate() { events.add("cancel:" + helper.generating); }
        });
        // Building the helper hides the whole panel at once.
        assertEquals(View.GONE, root.getVisibility());
        helper.setPanelVisible(true);
        assertEquals(View.VISIBLE, closeView.getVisibility());
        assertEquals(View.GONE, loadingText.getVisibility());
        // Clicking change swaps the change entry for the loading text. The event string shows that
        // cancel is already visible when the listener is called.
        change.performClick();
        assertEquals(View.VISIBLE, loadingText.getVisibility());
        assertEquals(View.GONE, change.getVisibility());
        // Cancel hides the whole panel and clears expanded. The recorded "cancel:false" shows
        // generating is already false when the listener runs.
        cancel.performClick();
        assertEquals(View.GONE, root.getVisibility());
        assertFalse(helper.expanded);
        // generating while hidden: loading appears only once the panel is shown again
        helper.markGenerating();
        assertEquals(View.GONE, loadingText.getVisibility());
        helper.setPanelVisible(true);
        assertEquals(View.VISIBLE, loadingText.getVisibility());
        // Close is never clicked, so exactly two events are expected, in click order.
        assertEquals("[change:" + View.VISIBLE + ", cancel:false]", events.toString());
    }

    /**
     * Adds a TextView with the given id to root and returns it, so the test can both click it and
     * read its visibility.
     */
    private static View child(FrameLayout root, int id) {
        View v = new TextView(root.getContext());
        v.setId(id);
        root.addView(v);
        return v;
    }
}
