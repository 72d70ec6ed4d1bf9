/*
 * Shows the send-friend-request page from SendFriendRequestActivity as a floating panel with fade
 * transitions instead of a full screen. Any layout passed to setContentView goes into the panel's
 * content frame, after setupPanel installs the panel layout, hides the toolbar, wires the close
 * handlers and sets the title. attachRightActionView moves the inherited rightActionView into the
 * panel's right-action frame. finish and onBackPressed apply the same fade pair after leaving.
 * Each method first checks $surgeonFlag and forwards to a handler that supports its key.
 */
package com.alibaba.android.user.contact.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.AnimRes;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.ResourceUtils;
import unnamed.StringRes4;

public class SendFriendRequestPanelActivity extends SendFriendRequestActivity {
    private static transient ISurgeon $surgeonFlag;

    public FrameLayout panelContainer;
    /**
     * Despite its name, this holds the right_action frame; the page content goes in
     * panelContainer.
     */
    public FrameLayout contentView;
    public TextView titleView;

    // Wraps the page in the panel layout; tapping outside or the close icon dismisses it.
    public final void setupPanel() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-841465339")) {
            incrementalChange.surgeon$dispatch("-841465339", new Object[]{this});
            return;
        }
        overridePendingTransition(AnimRes.alpha_in, AnimRes.alpha_out);
        // super.setContentView sends the panel layout to the window directly; the overridden
        // setContentView would call setupPanel again.
        super.setContentView(LayoutRes2.layout_activity_panel);
        hideToolbar();
        this.panelContainer = (FrameLayout) findViewById(IdRes2.content_view);
        this.titleView = (TextView) findViewById(IdRes2.title);
        this.contentView = (FrameLayout) findViewById(IdRes2.right_action);
        View.OnClickListener closeClickListener = new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ISurgeon incrementalChange = $surgeonFlag;
                if (InstrumentAPI.support(incrementalChange, "353562384")) {
                    incrementalChange.surgeon$dispatch("353562384", new Object[]{this, view});
                    return;
                }
                SendFriendRequestPanelActivity.this.finish();
            }
        };
        findViewById(IdRes2.root_view).setOnClickListener(closeClickListener);
        findViewById(IdRes2.icon_close).setOnClickListener(closeClickListener);
        // The title text comes from resources through ResourceUtils.
        setPanelTitle(ResourceUtils.getString(StringRes4.dt_contact_send_friend_request_title));
    }

    @Override
    public void attachRightActionView() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-1054266992")) {
            incrementalChange.surgeon$dispatch("-1054266992", new Object[]{this});
            return;
        }
        FrameLayout frameLayout = this.contentView;
        if (frameLayout != null && this.rightActionView != null) {
            frameLayout.removeAllViews();
            this.contentView.addView(this.rightActionView);
        }
    }

    @Override
    public void finish() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-134429351")) {
            incrementalChange.surgeon$dispatch("-134429351", new Object[]{this});
            return;
        }
        super.finish();
        // The fade is set after super.finish so it applies to this closing transition.
        overridePendingTransition(AnimRes.alpha_in, AnimRes.alpha_out);
    }

    @Override
    public void onBackPressed() {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "2091988194")) {
            incrementalChange.surgeon$dispatch("2091988194", new Object[]{this});
            return;
        }
        super.onBackPressed();
        // Back also uses the fade pair instead of the default transition.
        overridePendingTransition(AnimRes.alpha_in, AnimRes.alpha_out);
    }

    @Override
    public void setContentView(int layoutResID) {
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-6844493")) {
            incrementalChange.surgeon$dispatch("-6844493", new Object[]{this, Integer.valueOf(layoutResID)});
            return;
        }
        setupPanel();
        this.panelContainer.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, this.panelContainer, true);
    }

    public final void setPanelTitle(String title) {
        // Before setupPanel runs titleView is null, and the title is then dropped.
        ISurgeon incrementalChange = $surgeonFlag;
        if (InstrumentAPI.support(incrementalChange, "-1547514990")) {
            incrementalChange.surgeon$dispatch("-1547514990", new Object[]{this, title});
            return;
        }
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(title);
        }
    }
}
