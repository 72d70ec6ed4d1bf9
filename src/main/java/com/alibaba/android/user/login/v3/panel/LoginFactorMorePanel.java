/*
 * The constructor builds a vertical white panel that starts hidden and detached. bindFactors
 * refills it with one tappable row per non-null factor, and show attaches it to the root once and
 * makes it visible. Each row tap goes to onFactorClick of whatever listener is set at the moment
 * of the tap.
 */
package com.alibaba.android.user.login.v3.panel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;

import unnamed.LoginFactorResult;

/**
 * The "more ways to sign in" panel: one row per factor offered, laid over the screen's content.
 */
public class LoginFactorMorePanel {
    /**
     * Every method has an empty default, so a listener overrides only the events it handles; this
     * panel calls only onFactorClick.
     */
    public interface MoreOptionClickListener {
        default void onShowTerriblePanel() {
        }

        default void onThirdPartyClick() {
        }

        default void onChangeAccount() {
        }

        default void onChangeGpAccount() {
        }

        default void onHideSimLoginPanel() {
        }

        default void onRegisterClick() {
        }

        default void onAttendanceRegisterClick() {
        }

        default void onFactorClick(FidoFactorModel model) {
        }
    }

    private final Activity activity;
    private final ViewGroup root;
    private final LinearLayout panel;
    private MoreOptionClickListener listener;

    public LoginFactorMorePanel(Activity activity, ViewGroup root) {
        this.activity = activity;
        this.root = root;
        this.panel = new LinearLayout(activity);
        this.panel.setOrientation(LinearLayout.VERTICAL);
        this.panel.setBackgroundColor(0xFFFFFFFF);
        this.panel.setVisibility(View.GONE);
    }

    /**
     * One row per factor offered.
     */
    public void bindFactors(LoginFactorResult result, boolean showFactors, boolean showHistory, boolean showChangeAccount) {
        // Rows from an earlier bind are removed first, so binding again replaces the list instead
        // of appending to it.
        panel.removeAllViews();
        // The panel is left empty when showFactors is false, the result is null or it has no
        // factor list.
        if (showFactors && result != null && result.factors != null) {
            for (final FidoFactorModel factor : result.factors) {
                if (factor == null) {
                    continue;
                }
                // The label is the factor's name, falling back to its code when the name is null.
                TextView row = newRow(factor.factorName != null ? factor.factorName : factor.factorCode);
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onFactorClick(factor);
                    }
                });
            }
        }
    }

    private TextView newRow(CharSequence text) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(0xFF333333);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        // newRow adds the row to the panel itself at full width, so the caller only needs to
        // attach a click listener.
        panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setMoreOptionClickListener(MoreOptionClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Adding only when the panel has no parent stops repeated show calls from adding it twice;
        // with a null root it is only made visible.
        if (panel.getParent() == null && root != null) {
            root.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        panel.setVisibility(View.VISIBLE);
    }
}
