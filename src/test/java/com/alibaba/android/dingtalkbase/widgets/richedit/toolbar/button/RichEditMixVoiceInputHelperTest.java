/*
 * Checks RichEditMixVoiceInputHelper against a FrameLayout in a real activity that holds the ids
 * it looks up. The root holds a WaveformView, a DtButton for send, and plain views for loading,
 * the network error and the loading icon. A VoiceInputViewModel is bound so that dictation start
 * and stop show up in the same event list as the helper's state callbacks and the send click. The
 * test follows one session from start through volume, a weak network, a timeout into the error
 * state, recovery and send, then checks the full event order.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalkbase.net.NetState;
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputPanel;
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputViewModel;
import com.alibaba.android.dingtalkbase.widgets.views.waveform.WaveformView;
import com.alibaba.android.dingtalkui.widget.button.DtButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import unnamed.RIdRes;

@RunWith(RobolectricTestRunner.class)
public class RichEditMixVoiceInputHelperTest {

    @Test
    public void panelFollowsVolumeAndNetworkAndGoesAwayOnSend() {
        Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(ctx);
        ctx.setContentView(root);
        WaveformView wave = new WaveformView(ctx);
        wave.setId(RIdRes.voice_mix_waveform);
        root.addView(wave);
        DtButton send = new DtButton(ctx);
        send.setId(RIdRes.btn_send);
        root.addView(send);
        View loading = child(root, RIdRes.voice_mix_loading);
        View error = child(root, RIdRes.voice_mix_network_error);
        // The loading icon is never asserted; it only has to exist under its id.
        child(root, RIdRes.voice_mix_loading_icon);

        RichEditMixVoiceInputHelper helper = new RichEditMixVoiceInputHelper(ctx, root);
        List<String> events = new ArrayList<>();
        helper.setStateChangeListener(new RichEditMixVoiceInputHelper.OnStateChangeListener() {
            @Override public void onValidateVoice(int time) { }
            @Override public void onStop() { events.add("stop"); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onInactive() { events.add("inactive"); }
        });
        helper.setSendClickListener(v -> events.add("send"));
        VoiceInputViewModel dictation = new VoiceInputViewModel();
        dictation.setActionListener(new VoiceInputPanel.OnActionListener() {
            @Override public void onStartVoiceInputting() { events.add("dictate"); }
            @Override public void onStopVoiceInputting() { events.add("end"); }
        });
        // The view model is bound before input starts, so starting records "show" from the helper
        // and then "dictate" from the view model.
        helper.bindViewModel(dictation);

        helper.startVoiceInput();
        // One volume reading of 80 leaves the waveform holding 25 values, and the first of them is
        // 80.
        helper.onVolumeChanged(80);
        assertEquals(25, wave.getValues().size());
        assertEquals(80, (int) wave.getValues().get(0));

        // a weak network shows loading; without recovery it turns into the network error after 7 s
        // and the dictation stops
        helper.setNetState(NetState.WEAK_NET);
        // A weak network replaces the waveform with the loading view.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, wave.getVisibility());
        // Advancing the looper by 7 seconds runs the delayed switch to the error view. The first
        // "end, inactive" pair in the expected list comes from the dictation stopping here.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        // no way back from "no net" to "weak"
        helper.setNetState(NetState.WEAK_NET);
        // The helper stays on the error view after a second weak-net report.
        assertEquals(View.VISIBLE, error.getVisibility());
        root.performClick();

        // A normal network brings back the waveform and hides the error view.
        helper.setNetState(NetState.NORMAL);
        assertEquals(View.VISIBLE, wave.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        send.performClick();
        // "stop" never appears, so onStop is not reached on this path. The second "end, inactive"
        // pair falls between the timeout and the send click.
        assertEquals("[show, dictate, end, inactive, end, inactive, send]", events.toString());
    }

    /**
     * Adds a bare View with the given id to root, just enough for the helper's lookups and
     * visibility changes.
     */
    private static View child(FrameLayout root, int id) {
        View v = new View(root.getContext());
        v.setId(id);
        root.addView(v);
        return v;
    }
}
