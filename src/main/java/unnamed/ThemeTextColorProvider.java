/*
 * Supplies the body, heading and link colors for markdown text layout. Each color is resolved once
 * from the app's theme resources in the constructor, and the cached int is returned afterwards.
 * Each getter first checks the static $surgeonFlag hook. When the hook supports that method's key,
 * the getter returns the dispatched value instead of the stored field.
 */
package unnamed;

import com.alibaba.android.dingtalkim.mdrender.layout.TextColorProvider;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class ThemeTextColorProvider implements TextColorProvider {
    // hook for runtime patching; when set, calls are dispatched through it
    private static transient ISurgeon $surgeonFlag;
    public final int textColor;

    public final int h3Color;
    public final int h5Color;
    public final int h6Color;

    public final int linkColor;

    public ThemeTextColorProvider() {
        // Colors are read through the app-wide context at construction and kept in final fields,
        // so later resource changes are not picked up. textColor, h3Color and h5Color share the
        // level1 base color, h6Color uses level2, and linkColor uses blue1.
        this.textColor = AppEnvironment.getInstance().getContext().getResources().getColor(ThemeColors.ui_common_level1_base_color);
        this.h3Color = AppEnvironment.getInstance().getContext().getResources().getColor(ThemeColors.ui_common_level1_base_color);
        this.h5Color = AppEnvironment.getInstance().getContext().getResources().getColor(ThemeColors.ui_common_level1_base_color);
        this.h6Color = AppEnvironment.getInstance().getContext().getResources().getColor(ThemeColors.ui_common_level2_base_color);
        this.linkColor = AppEnvironment.getInstance().getContext().getResources().getColor(ThemeColors.ui_common_blue1_color);
    }

    @Override
    public int getTextColor() {
        ISurgeon surgeon = $surgeonFlag;
        // The dispatched value is cast to Integer and unboxed, so for this key the hook must
        // return a non-null Integer or the getter throws.
        if (InstrumentAPI.support(surgeon, "904392938")) {
            return (Integer) surgeon.surgeon$dispatch("904392938", new Object[]{this});
        }
        return textColor;
    }

    @Override
    public int getH3Color() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-697386872")) {
            return (Integer) surgeon.surgeon$dispatch("-697386872", new Object[]{this});
        }
        return h3Color;
    }

    @Override
    public int getH5Color() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-17328502")) {
            return (Integer) surgeon.surgeon$dispatch("-17328502", new Object[]{this});
        }
        return h5Color;
    }

    @Override
    public int getH6Color() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1824782965")) {
            return (Integer) surgeon.surgeon$dispatch("-1824782965", new Object[]{this});
        }
        return h6Color;
    }

    @Override
    public int getLinkColor() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1968750921")) {
            return (Integer) surgeon.surgeon$dispatch("-1968750921", new Object[]{this});
        }
        return linkColor;
    }
}
