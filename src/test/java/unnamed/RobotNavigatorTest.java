/*
 * Checks the codes from the bot join check for several pairs of conversation and template. The
 * codes expected are 0, 3, -1 and 1. They show that a bot that cannot be added on mobile is only
 * refused once a conversation is given, that a missing template gives -1, and that an inner-org
 * bot must match the chat's org.
 */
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
        // With no conversation the result is 0 even though the template cannot be added on mobile.
        assertEquals(0, RobotNavigator.checkJoinStatus(null, template));
        assertEquals(3, RobotNavigator.checkJoinStatus(new ConversationImpl("c1", "Team"), template));
        // With a null template the result is -1, whatever the conversation.
        assertEquals(-1, RobotNavigator.checkJoinStatus(new ConversationImpl("c1", "Team"), null));
    }

    @Test
    public void anInnerBotIsJoinedOnlyInAChatOfItsOwnOrg() {
        BotTemplateModelObject template = new BotTemplateModelObject();
        template.mobileAddable = true;
        template.orgType = BotTemplateModelObject.ORG_TYPE_INNER;
        template.botOrgObject = new BotTemplateModelObject.BotOrgObject();
        template.botOrgObject.orgId = 1001L;
        ConversationImpl chat = new ConversationImpl("c1", "Team");
        // The chat's org id is stored as a string in the extension map and must match the
        // template's numeric org id 1001.
        chat.extension().put("orgId", "1001");
        assertEquals(0, RobotNavigator.checkJoinStatus(chat, template));
        chat.extension().put("orgId", "1002");
        // Changing only the chat's org to 1002 turns the result from 0 into 1.
        assertEquals(1, RobotNavigator.checkJoinStatus(chat, template));
    }
}
