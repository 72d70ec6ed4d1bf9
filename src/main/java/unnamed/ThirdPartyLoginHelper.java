/*
 * Builds the factor model for a third-party sign-in button and animates the swap between two views
 * of the sign-in screen. The animator is built, given an end listener that restores both views'
 * alpha, then started and returned while running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.user.login.factor.LoginFactor;

/**
 * Pieces of the third-party sign-in view.
 */
public final class ThirdPartyLoginHelper {
    private ThirdPartyLoginHelper() {
    }

    /** The factor a third-party sign-in button stands for. */
    public static FidoFactorModel createFactorModel(LoginFactor factor) {
        FidoFactorModel model = new FidoFactorModel();
        // Code and name both take the enum constant's name exactly as declared.
        model.factorCode = factor.name();
        model.factorName = factor.name();
        return model;
    }

    /**
     * Cross-fades from oldView to newView (either may be null) and starts it; oldView ends GONE.
     */
    public static AnimatorSet createSwitchAnimator(final View newView, final View oldView, boolean enableThirdParty) {
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        if (newView != null) {
            // Alpha is zeroed before the view is made visible, so it never shows at full opacity
            // before the fade begins.
            newView.setAlpha(0f);
            newView.setVisibility(View.VISIBLE);
            builder = set.play(ObjectAnimator.ofFloat(newView, View.ALPHA, 0f, 1f));
        }
        if (oldView != null) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(oldView, View.ALPHA, 1f, 0f);
            // With both views the two fades run together; with only oldView its fade plays alone.
            if (builder != null) {
                builder.with(fadeOut);
            } else {
                set.play(fadeOut);
            }
        }
        set.setDuration(250L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha goes back to 1 after hiding, so the view appears fully the next time it is
                // shown; a cancel also reaches onAnimationEnd, leaving both views settled.
                if (oldView != null) {
                    oldView.setVisibility(View.GONE);
                    oldView.setAlpha(1f);
                }
                if (newView != null) {
                    newView.setAlpha(1f);
                }
            }
        });
        set.start();
        return set;
    }
}
