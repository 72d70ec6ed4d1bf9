/*
 * Registers a fake user engine for a new user whose profile has only a uid and a nick. It then
 * dispatches the app-startup trigger twice and watches which activities start. The engine is put
 * into the static ModuleManager before dispatching and removed in tearDown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.guidetask.UserGuideTrigger;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.profile.MyProfileActivityV3;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserGuideManagerTest {

    /**
     * A fake user engine: its profile has uid 7 and nick Ann and nothing else, so it has no
     * avatar.
     */
    static class NewUser extends UserEngineInterface {
        private final UserProfileExtensionObject profile = new UserProfileExtensionObject();

        NewUser() {
            super(true);
            profile.uid = 7L;
            profile.nick = "Ann";
        }

        @Override
        public UserProfileObject getCurrentUserProfile() {
            return profile;
        }

        @Override
        public UserProfileExtensionObject getProfile() {
            return profile;
        }
    }

    @After
    public void tearDown() {
        // Removes the fake engine registered by the test, so later tests do not get it.
        ModuleManager.getInstance().unregister(UserEngineInterface.class);
    }

    @Test
    public void atStartupOnlyTheFirstBlockingGuideRunsAndOnlyOnce() {
        ModuleManager.getInstance().register(UserEngineInterface.class, new NewUser());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // This first startup dispatch must start exactly one guide.
        UserGuideManager.INSTANCE.dispatchTrigger(activity, UserGuideTrigger.APP_STARTUP);
        // the profile guide (no avatar) takes the block; the mobile guide waits
        assertEquals(MyProfileActivityV3.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // No second activity starts, because the blocking guide holds back the guides after it in
        // the same dispatch.
        assertNull(shadow.getNextStartedActivity());

        // A second startup dispatch starts nothing, so the profile guide is not shown again.
        UserGuideManager.INSTANCE.dispatchTrigger(activity, UserGuideTrigger.APP_STARTUP);
        assertNull(shadow.getNextStartedActivity());
    }
}
