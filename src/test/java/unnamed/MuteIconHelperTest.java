/*
 * Checks how MuteIconHelper sets a MicIconFontView's text, selection, content description and
 * enabled state, from the session's mic and from explicit mute calls. It also checks that
 * setMuteIcon writes the text of a plain TextView.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.view.MicIconFontView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MuteIconHelperTest {

    @Test
    public void micIconFollowsTheSession() {
        Context ctx = RuntimeEnvironment.getApplication();
        // AppContextHolder is given the application before any helper call needs it.
        AppContextHolder.get().init(RuntimeEnvironment.getApplication());
        MicIconFontView mic = new MicIconFontView(ctx);
        // A dynamic proxy implements the session: isMicOpen returns true and every other method
        // returns null.
        IConfSession session = (IConfSession) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IConfSession.class}, (p, m, a) -> m.getName().equals("isMicOpen") ? Boolean.TRUE : null);
        MuteIconHelper.bindMicIcon(mic, session);
        assertEquals("Mic", mic.getText().toString());
        assertFalse(mic.isSelected());
        // Passing false gives the muted look, reading Mic off with Unmute as its description.
        MuteIconHelper.setMuteIcon(mic, false);
        assertEquals("Mic off", mic.getText().toString());
        assertEquals("Unmute", mic.getContentDescription().toString());
        MuteIconHelper.disableMicIcon(mic);
        assertFalse(mic.isEnabled());
        TextView plain = new TextView(ctx);
        MuteIconHelper.setMuteIcon(plain, true);
        assertEquals("Mute", plain.getText().toString());
    }
}
