/*
 * Checks three FeatureSwitch reads. The topic group flag stays off while nobody is signed in and
 * stamps a gray start time once it turns on. The message aggregation flag is kept apart for each
 * uid, and the long-text-to-doc flag needs two im config keys. tearDown signs out and resets the
 * aggregation flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.wukong.im.ConvThreadExpiredTimeLine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureSwitchTest {

    @After
    public void tearDown() {
        UserContext.getInstance().setCurrentUid(0L);
        FeatureSwitch.resetMsgAggregationEnabled();
    }

    @Test
    public void topicGroupsWaitForSignInThenStampTheirStart() {
        // an earlier signed-in test of this process may have read the switch already
        FeatureSwitch.topicGroupEnabled = null;
        UserContext.getInstance().setCurrentUid(0L);
        // uid 0 counts as signed out, so the flag is false.
        assertFalse(FeatureSwitch.isTopicGroupEnabled());
        UserContext.getInstance().setCurrentUid(5L);
        assertTrue(FeatureSwitch.isTopicGroupEnabled());
        // Turning on records a start time above 0 in the timeline singleton.
        assertTrue(ConvThreadExpiredTimeLine.INSTANCE.getGrayEnableTime() > 0L);
    }

    @Test
    public void messageAggregationIsKeptPerUser() {
        UserContext.getInstance().setCurrentUid(5L);
        FeatureSwitch.setMsgAggregationEnabled(true);
        // After a reset the value is read again, and uid 5 still gets true.
        FeatureSwitch.resetMsgAggregationEnabled();
        assertTrue(FeatureSwitch.isMsgAggregationEnabled());
        UserContext.getInstance().setCurrentUid(6L);
        FeatureSwitch.resetMsgAggregationEnabled();
        // uid 6 never set it, so it is false.
        assertFalse(FeatureSwitch.isMsgAggregationEnabled());
    }

    @Test
    public void longTextToDocNeedsBothSwitches() {
        GaeaConfigInterface.getInstance().put("im", "long_text_transfer_to_doc", "true");
        // With send_long_text_enable not set, the first key alone is enough.
        assertTrue(FeatureSwitch.isLongTextTransferToDocEnabled());
        GaeaConfigInterface.getInstance().put("im", "send_long_text_enable", "false");
        // send_long_text_enable set to false turns the flag off even though the first key is true.
        assertFalse(FeatureSwitch.isLongTextTransferToDocEnabled());
        GaeaConfigInterface.getInstance().put("im", "send_long_text_enable", "true");
        assertEquals(true, FeatureSwitch.isLongTextTransferToDocEnabled());
    }
}
