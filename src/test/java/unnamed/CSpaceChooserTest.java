/*
 * Subscribes a chooser through an anonymous subclass and publishes three results on the shared
 * channel: one carrying a foreign opId, then the chooser's own opId twice. Once the main looper
 * drains, exactly one delivery (plan.pdf) is expected, so the chooser filters by opId and also
 * drops the repeat.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.miniapp.channel.UniqueChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CSpaceChooserTest {

    @Test
    public void onlyTheFirstEventWithThisChoosersOpIdIsDelivered() {
        final List<String> results = new ArrayList<>();
        // The constructor's 3 sits beside the foreign opId 3_0, and the test relies on
        // chooser.opId differing from that value.
        CSpaceChooser chooser = new CSpaceChooser(RuntimeEnvironment.getApplication(), 3) {
            @Override
            public String getSubscribeKey() {
                return "space_choose_result";
            }

            @Override
            public void onResult(JSONObject data) {
                results.add(data.getString("fileName"));
            }
        };
        JSONObject other = new JSONObject();
        other.put("opId", "3_0");
        other.put("fileName", "other.pdf");
        JSONObject mine = new JSONObject();
        mine.put("opId", chooser.opId);
        mine.put("fileName", "plan.pdf");
        UniqueChannel channel = UniqueChannel.get("channel.cspace");
        channel.publish("space_choose_result", false, other);
        channel.publish("space_choose_result", false, mine);
        channel.publish("space_choose_result", false, mine);
        // Idling the main looper runs any deliveries posted to it before the results are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals("plan.pdf", results.get(0));
    }
}
