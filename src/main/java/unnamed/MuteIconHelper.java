/*
 * Sets the mic icon, selected state and accessibility text of a conference TextView from a boolean
 * state. It also binds a MicIconFontView to a conference session so the icon matches the session's
 * mic-open flag.
 */
package unnamed;

import android.widget.TextView;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.view.MicIconFontView;
import com.alibaba.android.teleconf.mozi.view.SlashIconFontView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class MuteIconHelper {
    private static transient ISurgeon $surgeonFlag;

    public static void setMuteIcon(TextView textView, boolean micOpen) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2123550076")) {
            surgeon.surgeon$dispatch("2123550076", new Object[]{textView, micOpen});
            return;
        }
        if (textView == null) {
            return;
        }
        // Only a SlashIconFontView changes glyph and slash with micOpen: true shows TL_mic__24 with
        // the slash and false shows TL_mic2__off_24 without it. Any other TextView always gets
        // icon_mute_line.
        if (textView instanceof SlashIconFontView) {
            if (micOpen) {
                textView.setText(R.string.TL_mic__24);
                ((SlashIconFontView) textView).showSlash();
            } else {
                textView.setText(R.string.TL_mic2__off_24);
                ((SlashIconFontView) textView).hideSlash();
            }
        } else {
            textView.setText(R.string.icon_mute_line);
        }

        // Selection is the inverse of micOpen, so a view set with true ends up unselected.
        textView.setSelected(!micOpen);
        if (micOpen) {
            // The content description also follows micOpen, not the view type, so it is set for
            // every TextView.
            textView.setContentDescription(ResourceUtils.getString(R.string.conf_txt_mute_her));
        } else {
            textView.setContentDescription(ResourceUtils.getString(R.string.dt_mozi_cancel_mute));
        }
    }

    public static void bindMicIcon(MicIconFontView micIconFontView, IConfSession iConfSession) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-761491327")) {
            surgeon.surgeon$dispatch("-761491327", new Object[]{micIconFontView, iConfSession});
            return;
        }
        if (micIconFontView != null && iConfSession != null) {
            micIconFontView.bindSession(iConfSession);
            // The view is bound to the session first, and then the session's isMicOpen value is
            // passed in as micOpen.
            setMuteIcon(micIconFontView, iConfSession.isMicOpen());
        }
    }

    public static void disableMicIcon(MicIconFontView micIconFontView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1129064791")) {
            surgeon.surgeon$dispatch("1129064791", new Object[]{micIconFontView});
            return;
        }
        // Unlike setMuteIcon this has no null check, so the caller must pass a non-null view.
        micIconFontView.setDisabledStyle(true);
    }

    public static void enableMicIcon(MicIconFontView micIconFontView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-770179524")) {
            surgeon.surgeon$dispatch("-770179524", new Object[]{micIconFontView});
            return;
        }
        micIconFontView.setDisabledStyle(false);
    }

    @Deprecated
    public static void setMuteState(TextView textView, boolean micOpen) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-28441739")) {
            surgeon.surgeon$dispatch("-28441739", new Object[]{textView, micOpen});
            return;
        }
        // Forwards its arguments unchanged to setMuteIcon.
        setMuteIcon(textView, micOpen);
    }
}
