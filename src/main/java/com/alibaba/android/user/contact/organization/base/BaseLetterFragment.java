/*
 * Adds a letter index bar to a contact list fragment. onCreateView finds the bar in the base
 * layout, and buildLetterView fills it with one TextView per letter run, in list order. Each
 * letter's click scrolls the ListView from getLetterListView to that run's first row and writes
 * the letter into the overlay view. Subclasses supply the list, the view ids and each model's
 * letter.
 */
package com.alibaba.android.user.contact.organization.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A contact list with an index bar of the rows' first letters: tapping a letter scrolls the list
 * to its first row and shows the letter in the overlay.
 */
public abstract class BaseLetterFragment<T> extends BaseContactFragment {
    /**
     * Mirrors the base's mArgs and is set in onCreate, so it is never null after that.
     */
    protected Bundle args;
    /**
     * The same view as the base's mRootView; the letter bar and the overlay are looked up in it.
     */
    protected View rootView;
    protected View letterBarView;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    public abstract ListView getLetterListView();

    public abstract int getLetterBarId();

    public abstract int getOverlayId();

    public abstract String getLetter(T model);

    public void canScroll(boolean canScroll) {
    }

    /**
     * Disabling the ListView stops it taking touches; nothing happens while the list is null.
     */
    public void setCanScroll(boolean canScroll) {
        ListView list = getLetterListView();
        if (list != null) {
            list.setEnabled(canScroll);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = mArgs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base inflates getLayoutId, so the bar id must be in that layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        letterBarView = rootView.findViewById(getLetterBarId());
        return rootView;
    }

    /** Fills the index bar with the distinct first letters of list, in list order. */
    public void buildLetterView(final List<T> list) {
        // Covers both a bar that is missing (including before onCreateView) and one that is not a
        // LinearLayout; in either case the bar is not touched.
        if (!(letterBarView instanceof LinearLayout)) {
            return;
        }
        LinearLayout bar = (LinearLayout) letterBarView;
        // Clears the old letters so a rebuild does not add them twice.
        bar.removeAllViews();
        String last = null;
        for (int i = 0; i < list.size(); i++) {
            final String letter = getLetter(list.get(i));
            // Compares only with the previous letter, so a letter is skipped only when it repeats
            // straight away; for example, A, A, B, A gives the bar A, B, A. Rows with a null
            // letter are skipped without resetting last.
            if (letter == null || letter.equals(last)) {
                continue;
            }
            last = letter;
            // Captures the index of the first row in the letter's run, for the click.
            final int row = i;
            TextView item = new TextView(getActivity());
            item.setText(letter);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListView listView = getLetterListView();
                    // setSelection counts header views, so they are added; for example, row 5 with
                    // one header selects position 6.
                    listView.setSelection(row + listView.getHeaderViewsCount());
                    // Looked up at click time; only a TextView overlay gets the letter.
                    View overlay = rootView.findViewById(getOverlayId());
                    if (overlay instanceof TextView) {
                        ((TextView) overlay).setText(letter);
                    }
                }
            });
            bar.addView(item);
        }
        // Shown even when the list yielded no letters.
        letterBarView.setVisibility(View.VISIBLE);
    }
}
