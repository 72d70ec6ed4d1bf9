/*
 * Renders a Durbo card as one plain Android view whose background is drawn from the card's style,
 * placed inside a parent FrameLayout at the margins computed against the parent card. Measuring
 * fixes the card to the given sizes, and renderInto then uses those measured sizes for the layout
 * params, so measuring must come first. Each method first asks InstrumentAPI whether a replacement
 * is registered for its key and, if so, routes the call through $surgeonFlag and skips its own
 * body.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalk.wave.card.durbo.BaseCardView;
import com.alibaba.android.dingtalk.wave.card.durbo.DurboViewContext;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.taobao.android.dinamicx.widget.DXWidgetNode;

public class DurboRenderCardView extends BaseCardView {

    /**
     * Dispatch target consulted by every method; when InstrumentAPI reports support for a method's
     * key, the call goes here instead of the code below.
     */
    private static transient ISurgeon $surgeonFlag;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (InstrumentAPI.support($surgeonFlag, "-1690904378")) {
            $surgeonFlag.surgeon$dispatch("-1690904378", new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Both dimensions are measured exactly to the given sizes
        setMeasuredDimension(DXWidgetNode.DXMeasureSpec.makeMeasureSpec(DXWidgetNode.DXMeasureSpec.getSize(widthMeasureSpec), 1073741824), DXWidgetNode.DXMeasureSpec.makeMeasureSpec(DXWidgetNode.DXMeasureSpec.getSize(heightMeasureSpec), 1073741824));
    }

    /**
     * Adds nothing when cardStyle.data is null. Otherwise the new view gets the style's background
     * and the card's measured width and height, and is offset by the margins computeLeftMargin and
     * computeTopMargin derive from baseCardView and this card.
     */
    @Override // com.alibaba.android.dingtalk.wave.card.durbo.BaseCardView
    public void renderInto(FrameLayout frameLayout, BaseCardView baseCardView) {
        if (InstrumentAPI.support($surgeonFlag, "1684549564")) {
            $surgeonFlag.surgeon$dispatch("1684549564", new Object[]{this, frameLayout, baseCardView});
        } else if (this.cardStyle.data != null) {
            View view = createView();
            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(view, createBackgroundDrawable(this.cardStyle));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getMeasuredWidth(), getMeasuredHeight());
            layoutParams.leftMargin = computeLeftMargin(baseCardView, this);
            layoutParams.topMargin = computeTopMargin(baseCardView, this);
            // The tag links the Android view back to this card object, and is only set while
            // DurboSwitch enables view tags.
            if (DurboSwitch.isViewTagEnabled()) {
                view.setTag(DurboViewIds.durbo_render_view_to_view_object, this);
            }
            frameLayout.addView(view, layoutParams);
        }
    }

    public DurboRenderCardView(Context context, DurboViewContext durboViewContext, JSONObject nodeData, JSONObject style) {
        super(context, durboViewContext, nodeData, style);
    }

    /**
     * Holds no resources of its own, so without a registered replacement recycling does nothing.
     */
    @Override // com.alibaba.android.dingtalk.wave.card.durbo.BaseCardView
    public void onRecycle() {
        if (InstrumentAPI.support($surgeonFlag, "-1134464837")) {
            $surgeonFlag.surgeon$dispatch("-1134464837", new Object[]{this});
        }
    }

    /**
     * Without a replacement this returns an empty View built on this card's context, which
     * renderInto then styles.
     */
    @Override // com.alibaba.android.dingtalk.wave.card.durbo.BaseCardView
    public View createView() {
        return !InstrumentAPI.support($surgeonFlag, "-1171786234") ? new View(this.context) : (View) $surgeonFlag.surgeon$dispatch("-1171786234", new Object[]{this});
    }
}
