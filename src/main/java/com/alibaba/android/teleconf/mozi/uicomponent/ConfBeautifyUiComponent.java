/*
 * A text switch that follows the session's capture service. createView builds the TextView and
 * wires its click. refresh runs on view creation, on attach and after each click; it reads the
 * session from the attached Config and sets the switch's visibility and its on/off text. Before
 * attach getConfSession() gives null, so the switch starts hidden with the off text.
 */
package com.alibaba.android.teleconf.mozi.uicomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.CaptureService;

import unnamed.AudioManagerHelper;
import unnamed.R;

/** The beautify switch of the camera; hidden while the session has no camera capture. */
public class ConfBeautifyUiComponent extends ConfUiComponent {
    /**
     * Null until createView runs, and refresh leaves the view alone before then, so attach may
     * come before or after the view is built.
     */
    private TextView view;

    public ConfBeautifyUiComponent(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        view = new TextView(context);
        view.setTextColor(context.getResources().getColor(R.color.ui_common_white1_color));
        view.setOnClickListener(v -> {
            // The session passed here is null when the component isn't attached. The label is not
            // flipped locally: it is re-read from the capture service afterwards.
            AudioManagerHelper.toggleBeautify(getConfSession(), false);
            refresh();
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
        // A missing session and a missing capture service both hide the switch. Before attach, for
        // example, session is null, so capture is null, giving GONE and the off text.
        CaptureService capture = session == null ? null : session.getCaptureService();
        if (view != null) {
            view.setVisibility(capture == null ? View.GONE : View.VISIBLE);
            view.setText(capture != null && capture.isBeatifyEnabled() ? R.string.dt_conf_create_beautify_on : R.string.dt_conf_create_beautify_off);
        }
    }
}
