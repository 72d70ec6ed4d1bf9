/*
 * Tests the door guard bar against a minimal conference session whose caller is a plain member
 * given user id 3001. After attach, the root view is not built yet, so lazyRootView stays null
 * until show. Clicking accept and idling the main looper lets the command reach the in-process
 * conference server. The last thing the server received must be a member command whose first
 * receiver is the caller.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.laiwang.idl.server.MoziConfServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The door guard bar stays hidden until shown; accepting sends the accept to the calling device through the conference server. */
@RunWith(RobolectricTestRunner.class)
public class GuestControlBarTest {
    private final ConfMember doorGuard = new ConfMember();
    /**
     * Reports a closed mic, a fresh empty extension and the door guard member as caller.
     */
    private final IConfSession session = new IConfSession() {
        public boolean isMicOpen() { return false; }
        public ValueExtension getLocalExtension() { return new ValueExtension(); }
        public ConfMember getCaller() { return doorGuard; }
    };

    @Test
    public void acceptTheGuestAtTheDoor() {
        // Set before the click, so the command built on accept carries this id.
        doorGuard.getAgent().userId = "3001";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        GuestControlBar bar = new GuestControlBar();
        bar.attach(container, session);
        assertNull(bar.lazyRootView());

        bar.show();
        bar.lazyRootView().findViewById(ViewIds3.conf_door_guard_accept_guest).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> received = ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getReceived();
        // Only the newest entry is read, so earlier commands in the list do not matter.
        MoziMemberCommandModel command = (MoziMemberCommandModel) received.get(received.size() - 1);
        assertEquals("3001", command.receiverList.get(0).userId);
    }
}
