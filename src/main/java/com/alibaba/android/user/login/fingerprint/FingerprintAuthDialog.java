/*
 * Shows a fingerprint prompt dialog with one hint line and a cancel button. onCreate inflates the
 * layout and stores the hint view, which showError and showLoading then update. Until onCreate has
 * run, hintView is null, so showError does nothing and showLoading runs its runnable at once.
 * Errors turn the hint red and shake it sideways, while loading sets a neutral colour and delays
 * the runnable. Outside touches do not close the dialog, but back or the cancel button cancel it.
 */
package com.alibaba.android.user.login.fingerprint;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.widgets.dialog.DDDialog;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ContactFeatureFlags;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.ColorRes2;
import unnamed.ResourceUtils;
import unnamed.StringRes4;
import unnamed.StyleRes;

public class FingerprintAuthDialog extends DDDialog{

    /**
     * Each method checks this flag first and, when its key is supported, passes the call to
     * surgeon$dispatch instead of running the body.
     */
    private static transient ISurgeon $surgeonFlag;

    public TextView hintView;

    public FingerprintAuthDialog(Context context) {
        super(context,StyleRes.CustomDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * Builds but does not start an animator that moves v along translationX through 0, -s, s, -s,
     * s, -s, s, 0 at fractions 0, .1, .2, .3, .5, .7, .9 and 1 of time. With shiftSize 20 and time
     * 1000, the view swings 20 px each way, and each swing grows from 100 ms to 200 ms before it
     * settles at 0.
     */
    public final ObjectAnimator shake(View v, int shiftSize, long time) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1837257843")) {
            return (ObjectAnimator) surgeon.surgeon$dispatch("1837257843", new Object[]{this, v, shiftSize, time});
        }
        Keyframe kf0 = Keyframe.ofFloat(0f, 0);
        Keyframe kf1 = Keyframe.ofFloat(.1f, -shiftSize);
        Keyframe kf2 = Keyframe.ofFloat(.2f, shiftSize);
        Keyframe kf3 = Keyframe.ofFloat(.3f, -shiftSize);
        Keyframe kf4 = Keyframe.ofFloat(.5f,shiftSize);
        Keyframe kf5 = Keyframe.ofFloat(.7f, -shiftSize);
        Keyframe kf6 = Keyframe.ofFloat(.9f,shiftSize);
        Keyframe kf7 = Keyframe.ofFloat(1f, 0);

        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kf0, kf1, kf2, kf3, kf4, kf5, kf6, kf7);
        return ObjectAnimator.ofPropertyValuesHolder(v, pvhTranslateX).setDuration(time);
    }

    public void showError(final int code, final String msg){
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "839421209")) {
            surgeon.surgeon$dispatch("839421209", new Object[]{this, code, msg});
            return;
        }
        // With the feature flag on, codes 1021, 1022 and 1001 that arrive without a message are
        // dropped and the hint stays as it was. Any other code with an empty message gets the
        // default failure text.
        boolean isAuthError = code == 1021 || code == 1022|| code == 1001;
        if(ContactFeatureFlags.isFingerprintErrorCallbackBugfixV2Enabled() && isAuthError && TextUtils.isEmpty(msg)){
            return;
        }
        if(hintView != null){
            String defaultHint = ResourceUtils.getString(StringRes4.dt_login_auth_fingerprint_failed);
            String hint = TextUtils.isEmpty(msg) ? defaultHint : msg;
            hintView.setText(hint);
            hintView.setTextColor(ResourceUtils.getColor(ColorRes2.ui_common_red1_color));
            shake(hintView,20,1000).start();
        }
    }

    public void showLoading(final Runnable runnable){
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1848156859")) {
            surgeon.surgeon$dispatch("-1848156859", new Object[]{this, runnable});
            return;
        }
        if(hintView != null){
            hintView.setText(ResourceUtils.getString(StringRes4.dt_login_auth_fingerprint_loading));
            hintView.setTextColor(ResourceUtils.getColor(ColorRes2.ui_common_level1_base_color));
            // The runnable is posted to the view's thread 250 ms after the loading text is set.
            // With no hint view, it runs at once on the caller's thread.
            if(runnable != null) {
                hintView.postDelayed(runnable,250);
            }
        }else{
            if(runnable != null) {
                runnable.run();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1331537771")) {
            surgeon.surgeon$dispatch("1331537771", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.fingerprint_auth_dialog);
        hintView = (TextView) findViewById(IdRes2.tv_dialog_auth_hint);

        View viewCancel = findViewById(IdRes2.btn_cancel);
        if(viewCancel!=null){
            viewCancel.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View v) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-331124120")) {
                        surgeon.surgeon$dispatch("-331124120", new Object[]{this, v});
                        return;
                    }
                    // This calls the enclosing dialog's cancel, so any cancel listener on the
                    // dialog fires.
                    cancel();
                }
            });
        }
    }
}
