/*
 * Builds one ClarityOption per UrlInfo at construction, picks the default and writes its display
 * name on the button. Choices made in the dialog opened by show, and direct select calls, both go
 * through select. select ignores out-of-range or unchanged indices, and otherwise updates the
 * button and notifies the callback. release empties the list, after which isAvailable is false and
 * show lists nothing.
 */
package com.alibaba.android.dingtalk.live.ui.replay.clarity;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClarityOption;
import unnamed.StringRes2;
import unnamed.UrlInfo;

/**
 * The clarities of a replay: the default one is selected at first; choosing another in the
 * dialog selects it, shows its label on the clarity button and tells the callback.
 */
public class ClaritySelector {

    public interface IViewCallback {
        boolean isPortrait();
        void onClarityChanged(UrlInfo stream);
    }

    private final Activity activity;
    private final TextView clarityButton;
    private final List<ClarityOption> options = new ArrayList<>();
    private final IViewCallback callback;
    private ClarityOption selected;

    public ClaritySelector(Activity activity, TextView clarityButton, List<UrlInfo> clarityList, UrlInfo defaultClarity, IViewCallback callback) {
        this.activity = activity;
        this.clarityButton = clarityButton;
        this.callback = callback;
        if (clarityList != null) {
            for (UrlInfo info : clarityList) {
                ClarityOption option = new ClarityOption(info, StringRes2.dt_live_resolution);
                options.add(option);
                // The match is by identity, not equals: an equal but distinct default object is
                // not found, and if the default appears twice the last match wins.
                if (info == defaultClarity) {
                    selected = option;
                }
            }
        }
        // A null or empty list leaves selected null, and the button text is not changed.
        if (selected == null && !options.isEmpty()) {
            selected = options.get(0);
        }
        showSelected();
    }

    public boolean isAvailable() {
        return !options.isEmpty();
    }

    public boolean hasMultipleClarity() {
        return options.size() > 1;
    }

    public boolean canSelect() {
        return hasMultipleClarity();
    }

    public ClarityOption getCurrentClarity() {
        return selected;
    }

    public ClarityOption getSelectedClarity() {
        return selected;
    }

    public UrlInfo getSelectedUrlInfo() {
        return selected == null ? null : selected.urlInfo;
    }

    /** Selects the clarity at the index; a change goes to the callback. */
    public void select(int index) {
        // For example, with three options and index 1 selected, select(1) and select(3) return
        // silently, while select(2) switches and calls back once.
        if (index < 0 || index >= options.size() || options.get(index) == selected) {
            return;
        }
        selected = options.get(index);
        showSelected();
        if (callback != null) {
            callback.onClarityChanged(selected.urlInfo);
        }
    }

    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i).displayName;
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, options.indexOf(selected), (dialog, which) -> {
                    dialog.dismiss();
                    select(which);
                })
                .show();
    }

    public void release() {
        options.clear();
        selected = null;
    }

    private void showSelected() {
        // A null button or null selection leaves the text unchanged.
        if (clarityButton != null && selected != null) {
            clarityButton.setText(selected.displayName);
        }
    }
}
