/*
 * Binds a brush pen function view into a bare FrameLayout, then finds its dot inside that bar. The
 * test checks that the dot reads Pen and takes the colour set after binding.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.dingtalk.mzwa.annotation.const_.AnnotationFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrushPenFunctionViewTest {

    @Test
    public void penDotIsShownInTheBarAndTakesTheColour() {
        FrameLayout bar = new FrameLayout(RuntimeEnvironment.getApplication());
        BrushPenFunctionView pen = new BrushPenFunctionView();
        // bindView runs before setDotColor and findViewById, because the dot is looked up in the
        // bar only after binding.
        pen.bindView(RuntimeEnvironment.getApplication(), bar, AnnotationFunction.BRUSH_PEN);
        pen.setDotColor(Color.RED);
        TextView dot = bar.findViewById(R.id.conf_annotation_function_brush_pen_dot);
        assertEquals("Pen", dot.getText().toString());
        assertEquals(Color.RED, dot.getCurrentTextColor());
    }
}
