/*
 * Shows a non-cancelable dialog that holds a title, a status line rendered from HTML and a QR code
 * image built from a URL, and dims the host activity behind it. The presenter is injected through
 * setPresenter and drives the view through the contract methods. show inflates the layout and
 * keeps its status and image views, so later refreshStatus and refreshQrcodeImage calls update
 * that same dialog. Refresh calls made before the first show do nothing, because those views are
 * still null. A refresh failure closes the dialog and restores the activity's alpha before showing
 * an alert.
 */
package com.alibaba.android.user.contact.orgcreation;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.views.CustomDialog;

import unnamed.ActivityUtils;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.LogUtils;
import unnamed.NonNulls;
import unnamed.QrcodeUtils;
import unnamed.StringRes4;

public class OrgMemberQrcodeView implements OrgMemberQrcodeContract.View {
    public OrgMemberQrcodeContract.Presenter presenter;

    public ImageView qrcodeView;
    /**
     * Created on the first show and reused by later calls; destroy drops it so the next show
     * builds a new one.
     */
    public CustomDialog dialog;
    public TextView statusView;
    public final DingtalkBaseActivity activity;

    public OrgMemberQrcodeView(DingtalkBaseActivity activity) {
        this.activity = NonNulls.requireNonNull(activity);
    }

    @Override
    public void setPresenter(OrgMemberQrcodeContract.Presenter presenter) {
        this.presenter = NonNulls.requireNonNull(presenter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public boolean isActive() {
        // showQrcodeRefreshError checks this so it never opens an alert over an activity that is
        // no longer alive.
        return ActivityUtils.isActivityAlive(activity);
    }

    @Override
    public void showError(String code, String message) {

    }

    @Override
    public void show(String title, String qrcodeUrl, String status) {
        if (dialog == null) {
            dialog = new CustomDialog(activity);
        }
        // The close button and a failed refresh reverse this dimming when they dismiss the dialog.
        ActivityUtils.setActivityAlpha(activity, true, 0.8f);
        // Back presses and outside touches cannot close it, so dismissal goes through the close
        // button or the refresh-failure path, which both restore the alpha.
        dialog.setCancelable(false);
        dialog.show();
        // A new view is inflated on every show with no parent, because the dialog takes it through
        // setContentView.
        @SuppressLint("InflateParams") View mainView = activity.getLayoutInflater().inflate(LayoutRes2.qrcode_create_org_v3, null);
        mainView.findViewById(IdRes2.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.setActivityAlpha(activity, false, -1.0f);
                dialog.dismiss();
            }
        });
        TextView tvTitle = (TextView) mainView.findViewById(IdRes2.tv_title);
        // These fields must be set before the two refresh calls below, which skip their work while
        // the fields are null.
        statusView = (TextView) mainView.findViewById(IdRes2.tv_status);
        qrcodeView = (ImageView) mainView.findViewById(IdRes2.iv_qrcode);
        refreshStatus(status);
        refreshQrcodeImage(qrcodeUrl);
        tvTitle.setText(title);
        dialog.setContentView(mainView);
    }

    @Override
    public void destroy() {
        // Only clears the reference; it does not dismiss a dialog that is still showing.
        dialog = null;
    }

    @Override
    public void refreshStatus(String text) {
        // Null or empty text leaves the previous status in place.
        if (!TextUtils.isEmpty((text)) && this.statusView != null) {
            statusView.setText(Html.fromHtml(text));
        }
    }

    @Override
    public void refreshQrcodeImage(final String qrcodeUrl) {
        if (!TextUtils.isEmpty(qrcodeUrl) && this.qrcodeView != null) {
            // Posting defers the work until the view is laid out, so getHeight reports the
            // measured height rather than 0.
            qrcodeView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bm = QrcodeUtils.createQrcodeBitmap(qrcodeUrl, qrcodeView.getHeight());
                        qrcodeView.setImageBitmap(bm);
                    } catch (Exception e) {
                        LogUtils.v("OrgMemberQrcodeView", e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void showQrcodeRefreshError() {
        if (!isActive()) {
            return;
        }
        // Alpha is restored only when a showing dialog is actually dismissed here.
        if (dialog != null && dialog.isShowing()) {
            ActivityUtils.setActivityAlpha(activity, false, -1.0f);
            dialog.dismiss();
        }
        new DDAppCompatAlertDialog.Builder(activity)
                .setMessage(StringRes4.dt_createteam_add_member_qrcode_refresh_failure)
                .setPositiveButton(StringRes4.sure, null)
                .show();
    }
}
