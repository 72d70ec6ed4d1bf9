/*
 * bind stores the member, adds one SlashIconFontView the first time, then refreshes; refresh sets
 * the slash from member.isMicOpen(). Nothing here listens for mic changes, so the owner calls
 * refresh again when the member's mic changes.
 */
package com.alibaba.android.teleconf.mozi.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.view.SlashIconFontView;

/** A member's mic icon: slashed while the mic is closed; bound to one member at a time. */
public class TeleConfMicStatusViewV3 extends FrameLayout {
    private SlashIconFontView micView;
    private boolean useSlashIcon;
    private ConfMember member;

    public TeleConfMicStatusViewV3(Context context) {
        super(context);
    }

    public TeleConfMicStatusViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSlashIcon(boolean useSlashIcon) {
        this.useSlashIcon = useSlashIcon;
    }

    /** The mic icon; null until bound. */
    public View getMicView() {
        return micView;
    }

    public void bind(IConfSession session, ConfMember member, boolean animate) {
        this.member = member;
        // Created once, so rebinding the view to another member keeps a single icon child.
        if (micView == null) {
            micView = new SlashIconFontView(getContext());
            micView.setText(unnamed.R.string.dt_conf_member_mic);
            addView(micView);
        }
        refresh();
    }

    public void refresh() {
        if (micView == null || member == null) {
            return;
        }
        // With useSlashIcon false the slash stays hidden even for a closed mic; a change of the
        // flag shows at the next refresh, not when it is set.
        if (useSlashIcon && !member.isMicOpen()) {
            micView.showSlash();
        } else {
            micView.hideSlash();
        }
    }
}
