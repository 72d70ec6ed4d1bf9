/*
 * Starting the launcher activity registers the sync handlers. The test then pushes one model per
 * topic and type through SyncStream and expects TRUE from each push, and null for a type that no
 * handler takes. The feature switches, the card callback and the current ding id are global state,
 * and tearDown resets each of them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.ding.data.DingPopupWindowManager;
import com.alibaba.android.ding.data.idl.DingPopupWindowModel;
import com.alibaba.android.dingtalk.userbase.idl.namecard.CardRedPointPushModel;
import com.alibaba.android.dingtalk.userbase.idl.namecard.CardRoomPushModel;
import com.alibaba.android.dingtalk.userbase.model.CardRoomPushObject;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.user.idl.models.OrgMemAddRmdGuideResponseModel;
import com.alibaba.android.user.namecard.utils.ExchangeCardHandler;
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomNoticeModel;
import com.alibaba.wukong.sync.SyncStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The sync handlers the start registers: each push of their topic and type reaches them. */
@RunWith(RobolectricTestRunner.class)
public class SyncHandlersStartTest {

    /**
     * Undoes every piece of global state the test touches: the switches, the registered card
     * callback, and the current ding id, which is set back to 0.
     */
    @After
    public void tearDown() {
        FeatureConfig.SWITCHES.clear();
        ExchangeCardHandler.getInstance().removeCallback(callback);
        DingPopupWindowManager.getInstance().setCurrentDingId(0L);
    }

    private final List<CardRoomPushObject> arrived = new ArrayList<>();
    /**
     * A method reference that adds each delivered card room object to arrived. The same instance
     * is passed to addCallback and removeCallback, so the removal matches.
     */
    private final ExchangeCardHandler.ExchangeCardCallback callback = arrived::addAll;

    /**
     * Wraps the model in a one-element list and returns the ack's result. The result is a Boolean
     * rather than a boolean so that a null result can be compared.
     */
    private static Boolean push(String topic, int type, Object model) {
        return SyncStream.getInstance().push(topic, type, Collections.singletonList(model)).getResult();
    }

    @Test
    public void eachPushReachesItsHandler() {
        // The switch is set before the launcher is built, so that the start already sees it.
        FeatureConfig.setSwitch("ding_popup_new_style", true);
        // Building and setting up the launcher activity is what registers the handlers that the
        // pushes below reach.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        ExchangeCardHandler.getInstance().addCallback(callback);

        DingPopupWindowModel ding = new DingPopupWindowModel();
        ding.dingId = 88L;
        ding.version = 1L;
        ding.status = 1;
        assertEquals(Boolean.TRUE, push("7", 7403, ding));
        // The ding handler must record dingId 88 as the current ding.
        assertEquals(88L, DingPopupWindowManager.getInstance().getCurrentDingId());

        CardRoomPushModel room = new CardRoomPushModel();
        room.roomId = "r1";
        room.uid = 42L;
        room.nick = "Ann";
        assertEquals(Boolean.TRUE, push("16", 16122, room));
        // The card callback arrives through the main looper, so the looper is drained before
        // arrived is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Ann", arrived.get(0).nick);

        // For these two types on topic 16, the test checks only that the push returns TRUE.
        assertEquals(Boolean.TRUE, push("16", 16120, new CardRedPointPushModel()));
        assertEquals(Boolean.TRUE, push("16", 16123, new CardRedPointPushModel()));
        assertEquals(Boolean.TRUE, push("contact.guide.invite", 720000, new OrgMemAddRmdGuideResponseModel()));
        assertEquals(Boolean.TRUE, push("interactive_room", 32002, new QuitRoomNoticeModel()));
        // a type no handler names reaches none
        assertNull(SyncStream.getInstance().push("7", 7404, Collections.singletonList(ding)));
    }
}
