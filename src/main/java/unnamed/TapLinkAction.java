/*
 * Turns a tap on a link inside a Weex component into an event fired on that component's Weex
 * instance, choosing the event name from the URL.
 */
package unnamed;

import android.content.Context;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.taobao.weex.ui.component.WXComponent;

public class TapLinkAction extends BaseTapAction {
    private static transient ISurgeon $surgeonFlag;
    public WXComponent component;

    public TapLinkAction(WXComponent component, Context context, String url) {
        super(context, url);
        this.component = component;
    }

    @Override
    public void onTap() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1120993654")) {
            iSurgeon.surgeon$dispatch("1120993654", new Object[]{this});
            return;
        }
        // Nothing fires when the url is null or the component has no instance; the component
        // itself must be non-null.
        if (url != null && component.getInstance() != null) {
            // A url containing "tel:" anywhere, such as "tel:123", fires taptel, and any other url
            // fires taplink; both events carry the url as event data.
            if (url.contains("tel:")) {
                component.getInstance()
                    .fireEvent(component.getRef(), "taptel", EventDataUtils.buildEventData(url));
            } else {
                component.getInstance()
                    .fireEvent(component.getRef(), "taplink",
                        EventDataUtils.buildEventData(url));
            }
        }
    }

}
