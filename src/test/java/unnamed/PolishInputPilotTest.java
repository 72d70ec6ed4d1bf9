/*
 * Builds a PolishInputPilot whose proxy host returns the same typed text from every method and
 * whose threshold is 10, then checks the extra params it fills.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.dingtalkim.session.v7.view.SFrameLayout;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import com.alibaba.android.dingtalkim.chat.input.pilot.IInputPilotHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PolishInputPilotTest {

    @Test
    public void inputLongerThanTheThresholdIsMarkedAsExceeding() {
        ConversationImpl conversation = new ConversationImpl("group:5", "Team");
        // the pilot reads only the typed text of its host
        IInputPilotHost host = (IInputPilotHost) java.lang.reflect.Proxy.newProxyInstance(IInputPilotHost.class.getClassLoader(),
                new Class<?>[]{IInputPilotHost.class}, (proxy, method, args) -> "please review the plan");
        // The last argument, 10, is below the 22 characters of the typed text.
        PolishInputPilot pilot = new PolishInputPilot(host, conversation,
                new SFrameLayout(RuntimeEnvironment.getApplication()), new PolishCard(), 10);
        Map<String, String> params = new HashMap<>();
        pilot.fillExtraParams(params);
        assertEquals("please review the plan", params.get("inputContent"));
        // 22 exceeds 10, so exceedThreshold is written as the string 1.
        assertEquals("1", params.get("exceedThreshold"));
    }
}
