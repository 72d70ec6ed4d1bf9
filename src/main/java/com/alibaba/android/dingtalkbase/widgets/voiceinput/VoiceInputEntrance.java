package com.alibaba.android.dingtalkbase.widgets.voiceinput;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SearchView;

import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompatAdapter;

import unnamed.RIdRes;

/**
 * The global keyboard input's dictation button: each page gets a VoiceInputOverlay in its content,
 * shown clear of the focused text field while a text field of the page has the focus and hidden
 * (cancelling a dictation) when none has.
 */
public class VoiceInputEntrance extends ActivityLifecycleCallbacksCompatAdapter {

    @Override
    public void onActivityResumed(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout) || content.findViewById(RIdRes.voice_input_icon) != null) {
            return;
        }
        final VoiceInputOverlay overlay = new VoiceInputOverlay(activity);
        overlay.setVisibility(View.GONE);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        content.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> showFor(overlay, newFocus));
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (overlay.getVisibility() == View.VISIBLE && !overlay.isRecording) {
                keepClear(overlay, content.findFocus());
            }
        });
        showFor(overlay, activity.getCurrentFocus());
    }

    private static void showFor(VoiceInputOverlay overlay, View focus) {
        boolean input = focus instanceof EditText || focus instanceof SearchView;
        if (input) {
            keepClear(overlay, focus); // also when the focus passes from one field to another
            if (overlay.getVisibility() != View.VISIBLE) {
                overlay.show();
            }
        } else if (overlay.getVisibility() == View.VISIBLE) {
            overlay.hide();
        }
    }

    /**
     * The button's bottom limit puts it at its full size just above the focused field where it fits
     * there on the page clear of the page's fields and buttons, else below the field and below each
     * field or button it would lie over, else over the field from just above it on the page and below
     * each other field or button it would lie over there (back there if that leaves the page); a button
     * resting on the old limit moves to the new one, a dragged one stays unless it would fall below it.
     * While it records it stays where the finger started it.
     */
    private static void keepClear(VoiceInputOverlay overlay, View focus) {
        ViewGroup content = (ViewGroup) overlay.getParent();
        if (focus == null || content == null) {
            return; // nothing focused, or the page's new content view took the button off
        }
        int[] field = new int[2];
        int[] page = new int[2];
        focus.getLocationInWindow(field);
        content.getLocationInWindow(page);
        overlay.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int left = page[0] + (content.getWidth() - overlay.getMeasuredWidth()) / 2 + ((FrameLayout.LayoutParams) overlay.getLayoutParams()).leftMargin;
        Rect disc = new Rect(left, field[1] - overlay.getMeasuredHeight(), left + overlay.getMeasuredWidth(), field[1]);
        if (disc.top < page[1] || lowestMet(content, overlay, disc) > disc.top) {
            int over = Math.max(page[1], disc.top);
            for (int top : new int[]{field[1] + focus.getHeight(), over}) {
                disc.offsetTo(left, top);
                for (int below = lowestMet(content, overlay, disc); below > disc.top; below = lowestMet(content, overlay, disc)) {
                    disc.offsetTo(left, below);
                }
                if (disc.bottom <= page[1] + content.getHeight()) {
                    break;
                }
            }
            if (disc.bottom > page[1] + content.getHeight()) {
                disc.offsetTo(left, over);
            }
        }
        int limit = page[1] + content.getHeight() - disc.bottom;
        if (limit != overlay.minMarginBottom) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) overlay.getLayoutParams();
            params.bottomMargin = params.bottomMargin <= overlay.minMarginBottom ? limit : Math.max(params.bottomMargin, limit);
            overlay.setMinMarginBottom(limit);
            overlay.setLayoutParams(params);
        }
    }

    /**
     * The lowest bottom, in the window, of the shown fields and buttons in the view (but the button and
     * the focused field) that the rect meets; the rect's top if none. A container with a click listener
     * (a toolbar button around its glyph) is one button unless it holds the focus (a page's background),
     * and so is each item of a list or grid that takes item clicks (an emoji).
     */
    private static int lowestMet(View view, View overlay, Rect rect) {
        Rect at = new Rect();
        int bottom = rect.top;
        boolean item = view.getParent() instanceof AdapterView && ((AdapterView<?>) view.getParent()).getOnItemClickListener() != null;
        if (view instanceof ViewGroup && !item && (!view.hasOnClickListeners() || view.findFocus() != null)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                bottom = child != overlay && !child.isFocused() && child.isShown() ? Math.max(bottom, lowestMet(child, overlay, rect)) : bottom;
            }
        } else if ((view.isClickable() || view instanceof EditText || item) && view.getGlobalVisibleRect(at) && Rect.intersects(at, rect)) {
            bottom = Math.max(bottom, at.bottom);
        }
        return bottom;
    }
}
