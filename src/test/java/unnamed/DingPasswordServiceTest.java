package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.teleconf.sdk.idl.service.DingPasswordAppI;
import com.alibaba.doraemon.Doraemon;
import com.laiwang.idl.server.DingPasswordServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A ding password copied to the clipboard opens the page the server keeps for it. */
@RunWith(RobolectricTestRunner.class)
public class DingPasswordServiceTest {
    private Activity copy(String text) {
        Doraemon.getArtifact("LIFECYCLE");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
        return activity;
    }

    @Test
    public void knownPasswordOpensItsPageAndClearsClipboard() {
        ((DingPasswordServer) ServiceLocator.get(DingPasswordAppI.class)).put("AbC123xyz9", "https://example.com/conf/42");
        Activity activity = copy("Join my meeting ##AbC123xyz9## now");
        new DingPasswordService(null).checkClipboard();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/conf/42", opened.getDataString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.getPrimaryClip().getItemAt(0).getText() != null
                && clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0);
    }

    @Test
    public void unknownPasswordOpensNothing() {
        Activity activity = copy("##Zz9999999999##");
        new DingPasswordService(null).checkClipboard();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(new DingPasswordService(null).matchPassword("no token here"));
    }
}
