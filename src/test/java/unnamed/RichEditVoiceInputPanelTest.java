/*
 * Drives the rich-edit voice input panel through one session: show, volume updates, a weak network
 * that turns into no network after a delay, and a tap that closes it. The test builds the panel's
 * views by hand inside a frame, using the ids the panel is created against. It records events from
 * the panel's state listener and from the dictation view model, and it checks that they arrive in
 * order. Robolectric's main looper stands in for real time, so the delayed network step runs only
 * when the looper is idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.net.NetState;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditMixVoiceInputHelper;
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputPanel;
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputViewModel;
import com.alibaba.android.dingtalkbase.widgets.views.waveform.WaveformView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RichEditVoiceInputPanelTest {

    @Test
    public void panelShowsListeningThenLostNetworkAndClosesOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        TextView text = new TextView(activity);
        text.setId(RIdRes.voice_panel_text);
        root.addView(text);
        WaveformView left = wave(root, RIdRes.voice_panel_left_waveform);
        // The right waveform is added so the panel finds both views; only the left one is checked.
        wave(root, RIdRes.voice_panel_right_waveform);

        RichEditVoiceInputPanel panel = new RichEditVoiceInputPanel(activity, root);
        List<String> events = new ArrayList<>();
        panel.setStateChangeListener(new RichEditMixVoiceInputHelper.OnStateChangeListener() {
            @Override public void onValidateVoice(int time) { }
            @Override public void onStop() { }
            @Override public void onShow() { events.add("show"); }
            @Override public void onInactive() { events.add("inactive"); }
        });
        // The view model reports dictation start and stop to its action listener; binding it to
        // the panel lets the panel's show and close drive those calls.
        VoiceInputViewModel dictation = new VoiceInputViewModel();
        dictation.setActionListener(new VoiceInputPanel.OnActionListener() {
            @Override public void onStartVoiceInputting() { events.add("dictate"); }
            @Override public void onStopVoiceInputting() { events.add("end"); }
        });
        panel.bindViewModel(dictation);

        // Showing the panel must make it active, show the listening text, and start dictation.
        panel.onShow();
        assertTrue(panel.isActive());
        assertEquals("Listening…", text.getText().toString());
        panel.onVolumeChanged(50);
        // A volume of 50 becomes the first sample in the waveform.
        assertEquals(50, (int) left.getValues().get(0));

        panel.onNetStateChanged(NetState.WEAK_NET);
        assertEquals("The network is unstable", text.getText().toString());
        // Seven seconds of looper time let the delayed step move the panel from the weak-network
        // text to the no-network text.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals("No network, tap to close", text.getText().toString());
        // Once the panel is in the no-network state, another weak-network report does not bring
        // back the unstable-network text.
        panel.onNetStateChanged(NetState.WEAK_NET);
        assertEquals("No network, tap to close", text.getText().toString());

        // A tap anywhere on the root closes the panel, which ends dictation and clears the
        // waveform samples.
        root.performClick();
        assertFalse(panel.isActive());
        assertTrue(left.getValues().isEmpty());
        // The order is: the listener's show, then the view model's dictation start, then its stop,
        // then the listener's inactive.
        assertEquals("[show, dictate, end, inactive]", events.toString());
    }

    /**
     * Adds a waveform with the given id to the root so the panel can use it, and returns it for
     * checks.
     */
    private static WaveformView wave(FrameLayout root, int id) {
        WaveformView v = new WaveformView(root.getContext());
        v.setId(id);
        root.addView(v);
        return v;
    }
}
