/*
 * Feeds conference members to fetchMcsUserInfoList and checks the list that reaches the callback.
 * The first call handles phone members locally, fetches app members by numeric user id, and
 * answers through the main looper. The second call for the same members answers at once, without
 * draining the looper, from what the first call stored on each member.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserProfileUtilsTest {

    /**
     * Sets the phone flag in the instance initializer of an anonymous subclass, then sets the
     * agent's user id and a nick of "caller " plus that id.
     */
    private static ConfMember member(String uid, final boolean pstn) {
        ConfMember m = new ConfMember() {
            {
                confPstnUser = pstn;
            }
        };
        m.getAgent().userId = uid;
        m.getAgent().userNick = "caller " + uid;
        return m;
    }

    @Test
    public void batchFetchesOnlyAppMembersFromContactsAndLaterCallsReuseTheCache() {
        ConfMember phone = member("7", true);
        ConfMember app = member("42", false);
        // "x" is not a number, and of the three members only two come back.
        ConfMember bad = member("x", false);
        final List<McsUserInfo> got = new ArrayList<>();
        DDCallback<List<McsUserInfo>> callback = new DDCallback<List<McsUserInfo>>() {
            @Override
            public void onSuccess(List<McsUserInfo> result) {
                got.addAll(result);
            }

            @Override
            public void onFail(ConfError error) {
            }
        };
        UserProfileUtils.fetchMcsUserInfoList(Arrays.asList(phone, app, bad), callback);
        // The first answer arrives through the main looper, so got is filled only after draining
        // it.
        ShadowLooper.idleMainLooper();
        assertEquals(2, got.size());
        // Results keep the input order: the phone member's profile first, then the app member's
        // wrapper with uid 42.
        assertTrue(got.get(0) instanceof PstnUserProfile);
        assertTrue(got.get(1) instanceof UserProfileWrapper);
        assertEquals(42L, got.get(1).uid);
        // The phone profile is also stored on the member's local extension under mcsuserprofile,
        // which is what the second call reads.
        assertTrue(phone.getLocalExtension().get("mcsuserprofile") instanceof PstnUserProfile);

        got.clear();
        // There is no looper drain here: both results come back right away from what is stored on
        // each member.
        UserProfileUtils.fetchMcsUserInfoList(Arrays.asList(phone, app), callback);
        assertEquals(2, got.size());
        assertTrue(got.get(0) instanceof McsUserInfoWrapper);
        // The nick is the member's own, "caller 7".
        assertEquals("caller 7", got.get(0).nick);
    }
}
