/*
 * Checks that the member-node list built from a conference session starts with the session's own
 * member and then adds the members from the MultiClientService that the session hands out through
 * getAPI. The fake service returns one member and one null. The expected size of two therefore
 * shows that the null entry does not become a node. A null session yields an empty list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MemberNode;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.teleconf.mozi.biz.multiclient.MultiClientService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfMemberNodesTest {
    private final ConfMember self = new ConfMember();
    private final ConfMember pad = new ConfMember();
    /**
     * The null entry is what the size check relies on: had it become a node, the list would hold
     * three entries instead of two.
     */
    private final MultiClientService multiClient = () -> Arrays.asList(pad, null);

    private final IConfSession session = new IConfSession() {
        @Override
        public boolean isMicOpen() {
            return false;
        }

        @Override
        public ValueExtension getLocalExtension() {
            return null;
        }

        @Override
        public ConfMember getSelf() {
            return self;
        }

        @Override
        public <T> T getAPI(Class<T> api) {
            // Only MultiClientService is served, cast to the requested class; any other API
            // request gets null.
            return api == MultiClientService.class ? api.cast(multiClient) : null;
        }
    };

    @Test
    public void selfComesFirstThenThisUsersOtherDevices() {
        List<MemberNode> nodes = ConfMemberNodes.getAllMemberNodes(session);
        assertEquals(2, nodes.size());
        assertSame(self, nodes.get(0).getConfMember());
        assertSame(pad, nodes.get(1).getConfMember());
        assertEquals(0, ConfMemberNodes.getAllMemberNodes(null).size());
    }
}
