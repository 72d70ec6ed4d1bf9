/*
 * A text row that names the current sound output, speaker or receiver, through AudioManagerHelper.
 * A tap switches the output and relabels the row. onAttach subscribes the component as an audio
 * device listener, and onRelease unsubscribes it. Device change callbacks then keep the label in
 * step with switches made elsewhere.
 */
package com.alibaba.android.teleconf.mozi.uicomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.audio.AbstractAudioDevice;
import com.alibaba.android.mozisdk.audio.AudioDeviceListener;
import com.alibaba.android.mozisdk.conf.AudioType;

import unnamed.AudioManagerHelper;
import unnamed.R;

/** The sound output switch: speaker or receiver (the earpiece). */
public class ConfAudioDeviceUiComponent extends ConfUiComponent implements AudioDeviceListener {
    private TextView view;

    public ConfAudioDeviceUiComponent(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        view = new TextView(context);
        view.setTextColor(context.getResources().getColor(R.color.ui_common_white1_color));
        view.setOnClickListener(v -> {
            AudioType current = AudioManagerHelper.getInstance().getCurrentDevice().getAudioType();
            // Only Speaker switches to Receiver; any other current type switches to Speaker.
            AudioManagerHelper.getInstance().setCurrentDevice(current == AudioType.Speaker ? AudioType.Receiver : AudioType.Speaker);
            // The label is refreshed at once rather than waiting for a device change callback.
            refresh();
        });
        refresh();
        return view;
    }

    @Override
    public void onAttach() {
        AudioManagerHelper.getInstance().addListener(this);
        refresh();
    }

    @Override
    public void onRelease() {
        AudioManagerHelper.getInstance().removeListener(this);
    }

    private void refresh() {
        // refresh can run from onAttach before createView has built the row, so a null view is
        // skipped.
        if (view != null) {
            view.setText(AudioManagerHelper.getInstance().getCurrentDevice().getAudioType() == AudioType.Speaker
                    ? R.string.dt_conf_create_speaker : R.string.dt_conf_create_receiver);
        }
    }

    @Override
    public void onAudioDeviceAvailable(AbstractAudioDevice audioDevice) {
    }

    @Override
    public void onAudioDeviceUnavailable(AbstractAudioDevice audioDevice) {
    }

    @Override
    public void onAudioDeviceChange(AbstractAudioDevice audioDevice) {
        refresh();
    }
}
