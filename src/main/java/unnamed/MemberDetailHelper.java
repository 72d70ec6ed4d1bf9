/*
 * Shows a dialog titled with the member's nick and two entries, mute and remove, each passed to
 * the session's ControlService when tapped. Options gathers the menu's source spm, list flag and
 * anchor through setters that return the same object for chaining.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ControlService;

/** The menu a host opens on a member: mute, call in again, remove. */
public final class MemberDetailHelper {
    private MemberDetailHelper() {
    }

    /** Where the menu comes from and where it is anchored. */
    public static class Options {
        public String sourceSpm;
        public boolean fromList;
        public Point anchor;

        public Options setSourceSpm(String sourceSpm) {
            this.sourceSpm = sourceSpm;
            return this;
        }

        public Options setFromList(boolean fromList) {
            this.fromList = fromList;
            return this;
        }

        public Options setAnchor(Point anchor) {
            this.anchor = anchor;
            return this;
        }
    }

    public static void showMemberMenu(Context context, FragmentManager fragmentManager, IConfSession session, ConfMember member, Options options) {
        // An invalid context or a missing session or member shows nothing, without any message.
        if (!ActivityUtils.isContextValid(context) || session == null || member == null) {
            return;
        }
        // Looked up once before the dialog; a null service still shows the menu but makes taps do
        // nothing.
        final ControlService control = session.getAPI(ControlService.class);
        String[] items = {context.getString(R.string.dt_conf_member_menu_mute), context.getString(R.string.dt_conf_member_menu_remove)};
        new AlertDialog.Builder(context)
                .setTitle(member.getAgent().userNick)
                .setItems(items, (dialog, which) -> {
                    if (control == null) {
                        return;
                    }
                    // which is the tapped entry's index in items: 0 is mute and any other is
                    // remove, so reordering items needs this branch changed too.
                    if (which == 0) {
                        control.mute(member.getAgent(), true, null);
                    } else {
                        control.kickout(member.getAgent(), false, null);
                    }
                })
                .show();
    }
}
