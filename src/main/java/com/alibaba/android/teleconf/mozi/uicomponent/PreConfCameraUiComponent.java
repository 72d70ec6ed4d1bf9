/*
 * A camera switch that listens to the session's own member. onAttach registers this component as a
 * state-change listener on session.getSelf(), and onRelease removes it. ConfUiComponent.release
 * calls onRelease before it clears the config, so the removal still reaches the session. Only
 * Camera events refresh the label. A click toggles the camera through the session and refreshes at
 * once.
 */
package com.alibaba.android.teleconf.mozi.uicomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;

import unnamed.R;

/** The camera switch shown before the conference starts; it follows the own member's camera. */
public class PreConfCameraUiComponent extends ConfUiComponent implements ConfMember.StateChangeListener {
    private TextView view;

    public PreConfCameraUiComponent(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        view = new TextView(context);
        view.setTextColor(context.getResources().getColor(R.color.ui_common_white1_color));
        view.setOnClickListener(v -> {
            IConfSession session = getConfSession();
            // Without a session (not attached), the click does nothing.
            if (session != null) {
                // the user's own toggle, so the session's preset (what the conference starts with) follows it
                session.toggleCamera(!session.isCameraOpen(), ConfMember.StateCause.Self);
                refresh();
            }
        });
        refresh();
        return view;
    }

    @Override
    public void onAttach() {
        IConfSession session = getConfSession();
        // A session with no self member yet gets no listener. Camera changes made elsewhere then
        // show only after a click or another attach.
        if (session != null && session.getSelf() != null) {
            session.getSelf().addStateChangeListener(this);
        }
        refresh();
    }

    @Override
    public void onRelease() {
        IConfSession session = getConfSession();
        if (session != null && session.getSelf() != null) {
            session.getSelf().removeStateChangeListener(this);
        }
    }

    @Override
    public void onStateChange(ConfMember.StateChangeEvent event) {
        // Events of any other state type are ignored, and so is a null event.
        if (event != null && event.getType() == ConfMember.StateType.Camera) {
            refresh();
        }
    }

    private void refresh() {
        IConfSession session = getConfSession();
        if (view != null) {
            // The label is read from the session's camera state, not from the event, so it matches
            // whatever caused the change.
            view.setText(session != null && session.isCameraOpen() ? R.string.dt_conf_create_camera_on : R.string.dt_conf_create_camera_off);
        }
    }
}
