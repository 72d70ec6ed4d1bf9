/*
 * A mic switch that subscribes to nothing. Its label is refreshed only on view creation, on attach
 * and on its own click, so a mic change made elsewhere shows after the next of these.
 */
package com.alibaba.android.teleconf.mozi.uicomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.conf.IConfSession;

import unnamed.AudioManagerHelper;
import unnamed.R;

/** The microphone switch shown before the conference starts. */
public class PreConfMicUiComponent extends ConfUiComponent {
    private TextView view;

    public PreConfMicUiComponent(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        view = new TextView(context);
        view.setTextColor(context.getResources().getColor(R.color.ui_common_white1_color));
        view.setOnClickListener(v -> {
            IConfSession session = getConfSession();
            if (session != null) {
                // The target state is the inverse of the session's current one. The activity comes
                // from unwrapping the component's context in getActivity and may be null.
                AudioManagerHelper.switchMic(session, !session.isMicOpen(), getActivity());
                refresh();
            }
        });
        refresh();
        return view;
    }

    @Override
    public void onAttach() {
        refresh();
    }

    private void refresh() {
        IConfSession session = getConfSession();
        if (view != null) {
            view.setText(session != null && session.isMicOpen() ? R.string.dt_conf_create_mic_on : R.string.dt_conf_create_mic_off);
        }
    }
}
