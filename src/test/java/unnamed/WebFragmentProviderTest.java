/*
 * Checks that an agent with a GUI url becomes an agent web view fragment that loads the url with
 * its context map as the query, here agentCode=oa. An agent whose GUI url is empty gives null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.odyssey.agent.fragment.AgentWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentProviderTest {

    @Test
    public void agentWithAGuiGetsItsPageWithTheAgentContext() {
        WebFragmentProvider provider = new WebFragmentProvider();
        AgentItem agent = new AgentItem("oa", new AgentGuiInfo("https://agent.example/oa"), Collections.singletonMap("agentCode", "oa"));
        AgentWebViewFragment fragment = (AgentWebViewFragment) provider.createFragment(agent, null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view, and with it the web view, exists
        // before the loaded url is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("https://agent.example/oa?agentCode=oa", shadowOf(fragment.getWebView()).getLastLoadedUrl());
        assertNull(provider.createFragment(new AgentItem("x", new AgentGuiInfo(""), null), null));
    }
}
