/*
 * Builds a TextView's ViewData by hand, binds it against a DataContext over a nested map, then
 * reads the text, visibility, background, tag and click listener back from the view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A template view is bound from its expressions over the data, extra values winning, and its tap wired. */
@RunWith(RobolectricTestRunner.class)
public class DinamicViewBinderTest {
    @Test
    public void bindsExpressionsExtrasAndEvents() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        ViewData viewData = ViewParser.getViewData(view);
        viewData.templateInfo = "card";
        // The path walks the map, first user and then name, and gives Lin.
        viewData.expressions.put("dText", "$(user.name)");
        // The path finds nothing, and the view is still VISIBLE afterwards.
        viewData.expressions.put("dVisibility", "$(user.missing)");
        viewData.expressions.put("dBackgroundColor", "$(color)");
        // The extra value #FF0000 beats #00FF00, which the color expression reads from the data.
        viewData.extraData.put("dBackgroundColor", "#FF0000");
        viewData.events.put("onTap", "openUser");
        Map<String, Object> data = new HashMap<>();
        data.put("user", Collections.singletonMap("name", "Lin"));
        data.put("color", "#00FF00");
        DataContext context = new DataContext(data);

        DinamicViewBinder.bindView(view, context);

        assertEquals("Lin", view.getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        // 0xFFFF0000 is #FF0000 with full alpha.
        assertEquals(0xFFFF0000, ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor());
        // The tag holds the very map passed to the DataContext.
        assertSame(data, view.getTag(ViewTags.DATA_CONTEXT));
        // The onTap event is what gives the view a click listener.
        assertTrue(view.hasOnClickListeners());
    }
}
