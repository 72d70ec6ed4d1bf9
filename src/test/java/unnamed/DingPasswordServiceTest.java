/*
 * Drives the clipboard check through a LauncherActivity lifecycle under Robolectric. Each home
 * test needs a signed-in uid, the ding_password_switch config set to true and, for a match, a
 * token registered with the DingPasswordServer reached through ServiceLocator. tearDown sets the
 * uid back to 0 and the switch to false, so later tests start signed out with the feature off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.teleconf.sdk.idl.service.DingPasswordAppI;
import com.laiwang.idl.server.DingPasswordServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A Ding password copied to the clipboard opens its page when the signed-in user comes back to the home. */
@RunWith(RobolectricTestRunner.class)
public class DingPasswordServiceTest {

    @After
    public void tearDown() {
        UserContext.getInstance().setCurrentUid(0L);
        GaeaConfigInterface.getInstance().put("conf", "ding_password_switch", "false");
    }

    @Test
    public void copiedPasswordOpensItsPageWhenTheHomeComesBack() {
        UserContext.getInstance().setCurrentUid(42L);
        GaeaConfigInterface.getInstance().put("conf", "ding_password_switch", "true");
        ((DingPasswordServer) ServiceLocator.get(DingPasswordAppI.class)).put("AbC123xyz9", "https://qr.dingtalk.com/page/conversation");
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class).setup();
        // With nothing copied yet, setup opens no page.
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The token sits between ## markers inside other text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "join us ##AbC123xyz9## now"));
        // Leaving the home and coming back through restart to resume is what runs the check.
        home.pause().stop().restart().start().resume();

        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals("https://qr.dingtalk.com/page/conversation", opened.getDataString());
        // A matched clip is cleared: either no clip at all or an empty text passes.
        CharSequence left = clipboard.getPrimaryClip() == null ? null : clipboard.getPrimaryClip().getItemAt(0).getText();
        assertEquals(0, left == null ? 0 : left.length());
    }

    @Test
    public void copiedTextThatIsNoPasswordStaysOnTheClipboard() {
        UserContext.getInstance().setCurrentUid(42L);
        GaeaConfigInterface.getInstance().put("conf", "ding_password_switch", "true");
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class).setup();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text between the markers is not a registered password.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "see ##read_me_now## below"));
        home.pause().stop().restart().start().resume();

        // The clip text is left exactly as it was copied.
        assertEquals("see ##read_me_now## below", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void unknownPasswordOpensNothing() {
        // A plain Activity, not the home, so nothing here runs the check on resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share", "##Zz9999999999##"));
        // The service is built with null and its check is called directly.
        new DingPasswordService(null).checkClipboard();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Text without ## markers gives null.
        assertNull(new DingPasswordService(null).matchPassword("no token here"));
    }
}
