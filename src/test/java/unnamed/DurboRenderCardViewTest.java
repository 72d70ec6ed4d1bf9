/*
 * Measures a styled DurboRenderCardView, renders it into a FrameLayout and checks the layout
 * params it gets. The size comes from the measure call, and the margins are the card's style
 * offsets minus those of a root card. A card built with a null style adds no child.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalk.wave.card.durbo.DurboViewContext;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DurboRenderCardViewTest {

    /**
     * Null is passed through so a card can be built with no style.
     */
    private static JSONObject style(String json) {
        return json == null ? null : JSONObject.parseObject(json);
    }

    @Test
    public void aStyledCardIsMeasuredExactlyAndPlacedAtItsOffsetFromTheRoot() {
        Context context = RuntimeEnvironment.getApplication();
        DurboViewContext durbo = new DurboViewContext(context);
        DurboRenderCardView root = new DurboRenderCardView(context, durbo, new JSONObject(), style("{\"left\":10,\"top\":20}"));
        DurboRenderCardView card = new DurboRenderCardView(context, durbo, new JSONObject(),
                style("{\"left\":40,\"top\":65,\"backgroundColor\":\"#FF0000\"}"));
        // The 120 limit and the height of 80 become the exact width and height of the params.
        card.onMeasure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.AT_MOST), 80);
        FrameLayout parent = new FrameLayout(context);
        card.renderInto(parent, root);

        View view = parent.getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(120, lp.width);
        assertEquals(80, lp.height);
        // 40 - 10 = 30: the card's left offset less the root's.
        assertEquals(30, lp.leftMargin);
        // 65 - 20 = 45 for the top offset.
        assertEquals(45, lp.topMargin);
        // The tag links the rendered view back to its card.
        assertSame(card, view.getTag(DurboViewIds.durbo_render_view_to_view_object));

        // a card without style draws nothing
        new DurboRenderCardView(context, durbo, new JSONObject(), null).renderInto(parent, root);
        // Still one child, the styled card.
        assertEquals(1, parent.getChildCount());
    }
}
