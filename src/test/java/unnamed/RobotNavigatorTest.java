package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.dingtalkim.base.model.BotTemplateModelObject;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RobotNavigatorTest {

    @Test
    public void aBotThatCannotBeAddedOnMobileIsRefusedOnlyOnceTheChatExists() {
        BotTemplateModelObject template = new BotTemplateModelObject();
        template.mobileAddable = false;
        assertEquals(0, RobotNavigator.checkJoinStatus(null, template));
        assertEquals(3, RobotNavigator.checkJoinStatus(new ConversationImpl("c1", "Team"), template));
        assertEquals(-1, RobotNavigator.checkJoinStatus(new ConversationImpl("c1", "Team"), null));
    }
}
