/*
 * A dialog, marked deprecated, asks whether to match phone contacts; it is sized to about 83% of
 * the screen width and ignores taps outside. Either button first checks the network; without one,
 * a server_down toast is shown and the dialog closes with nothing else done. Match starts a
 * contact sync and records the user's agreement. Cancel cancels matching, starts a local contact
 * sync thread and shows a tips alert on the owning activity. The dialog dismisses itself after
 * every click on either button.
 */
package com.alibaba.android.user.contact.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDDialog;
import com.alibaba.android.user.contact.utils.LocalContactHelper;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.ContactMatchUtils;
import unnamed.ContactSyncManager;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.LogUtils;
import unnamed.SpmTracker;
import unnamed.StringRes4;

@Deprecated
public class MatchContactDialog extends DDDialog implements View.OnClickListener {
    private static transient ISurgeon $surgeonFlag;
    public TextView matchButton;
    public TextView cancelMatchButton;
    /**
     * Owning activity, kept from the constructor; the cancel tips alert is built on it, not on the
     * dialog.
     */
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "1637947964")) {
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.activity_match_contact);
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 0.833 of the screen width, truncated: 1080 px gives 899. The attributes are applied
            // only when the result is positive; otherwise the layout's width stays.
            layoutParams.width = (int) (0.833 * ActivityUtils.getScreenWidth(getContext()));
            if (layoutParams.width > 0) {
                window.setAttributes(layoutParams);
            }
            initViews();
            return;
        }
        surgeon.surgeon$dispatch("1637947964", new Object[]{this, savedInstanceState});
    }

    public final void initViews() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-602907298")) {
            matchButton = (TextView) findViewById(IdRes2.tv_match);
            cancelMatchButton = (TextView) findViewById(IdRes2.tv_cancel_match);

            matchButton.setOnClickListener(this);
            cancelMatchButton.setOnClickListener(this);
            return;
        }
        surgeon.surgeon$dispatch("-602907298", new Object[]{this});
    }

    @Override
    public void onClick(View view) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "23070628")) {
            // The network check comes before the id check, so neither button's action runs while
            // offline.
            if (!ActivityUtils.isNetworkAvailable(this.getContext())) {
                ActivityUtils.showToast(StringRes4.server_down);
                dismiss();
                return;
            }

            if (view.getId() == IdRes2.tv_match) {
                // Match: starts the sync, tracks contact_match_yes, writes a log line and stores
                // agreement through ContactMatchUtils.
                ContactSyncManager.getInstance().startSync(true, "");

                SpmTracker.getInstance().ctrlClicked("contact_match_yes");

                LogUtils.logToFile("match_contact", "click match contact upload button");

                ContactMatchUtils.setMatchAgreed(true);

            } else if (view.getId() == IdRes2.tv_cancel_match) {
                ContactMatchUtils.cancelMatch();

                SpmTracker.getInstance().ctrlClicked("contact_match_no");

                // The local sync thread gets the application context rather than the activity and
                // runs in the named thread group.
                ActivityUtils.getThreadGroup("match_contact_thread_group")
                        .start(new LocalContactHelper.LocalContactSyncThread(AppContextHolder.getInstance().getContext()));

                new DDAppCompatAlertDialog.Builder(activity)
                        .setMessage(StringRes4.match_cancle_tips)
                        .setPositiveButton(StringRes4.sure, null)
                        .show();
            }
            dismiss();
            return;
        }
        surgeon.surgeon$dispatch("23070628", new Object[]{this, view});
    }

    /**
     * The activity serves both as the dialog's context and as the parent of the cancel alert.
     */
    protected MatchContactDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
