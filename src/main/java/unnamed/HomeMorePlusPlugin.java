/*
 * Registers a home menu extension under the plugin key "home_more_plus_panel". It supplies a menu
 * object with an iconfont and a resource title, a label resource id, the NEW_VERSION_GUIDE entry
 * type, and enabled and visibility flags. Every override first offers the call to the static
 * ISurgeon through InstrumentAPI.support and returns the dispatched result when its id is
 * supported.
 */
package unnamed;

import android.view.View;

import com.alibaba.android.dingtalk.extension.action.Iconfont;
import com.alibaba.android.dingtalk.openapi.home.extensionpoint.EpHomeMenu;
import com.alibaba.android.rimet.config.home.HomePlusConfig;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.lightapp.runtime.R;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

@RegisterPlugin("home_more_plus_panel")
public class HomeMorePlusPlugin extends HomeMenuExtension {
    private static transient ISurgeon $surgeonFlag;

    @Override
    public EpHomeMenu.EpHomeMenuObject getMenuObject() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "296945885")) {
            return (EpHomeMenu.EpHomeMenuObject) surgeon.surgeon$dispatch("296945885", new Object[]{this});
        }
        // A new object is built on every call, so no instance is shared between callers.
        EpHomeMenu.EpHomeMenuObject homeMenuObject = new EpHomeMenu.EpHomeMenuObject();
        homeMenuObject.iconfont = new Iconfont(R.string.ding_icons_More_L_outlined);
        homeMenuObject.title = ResourceUtils.getString(2131836561);
        return homeMenuObject;
    }

    @Override
    public int getLabelResId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "914935853")) {
            return (Integer) surgeon.surgeon$dispatch("914935853", new Object[]{this});
        }
        return 2131372936;
    }

    @Override
    public HomePlusConfig.EntryType getEntryType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "170465402")) {
            return (HomePlusConfig.EntryType) surgeon.surgeon$dispatch("170465402", new Object[]{this});
        }
        return HomePlusConfig.EntryType.NEW_VERSION_GUIDE;
    }

    @Override
    public boolean isEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2052856329")) {
            return (Boolean) surgeon.surgeon$dispatch("-2052856329", new Object[]{this});
        }
        // Without a dispatch the entry is always enabled; whether it is shown is decided
        // separately by isVisible.
        return true;
    }

    @Override
    public boolean isVisible() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2002671834")) {
            return (Boolean) surgeon.surgeon$dispatch("-2002671834", new Object[]{this});
        }
        // Shown when either the gray feature switch or the chat feature flag is on; with both off
        // the entry is hidden.
        return GrayFeatures.isGrayEnabled() || ChatFeatureFlags.isChatFeatureEnabled();
    }

    @Override
    public void onClick(View anchor) {
        ISurgeon surgeon = $surgeonFlag;
        // Without a supported dispatch, a click has no effect in this class.
        if (InstrumentAPI.support(surgeon, "1705885041")) {
            surgeon.surgeon$dispatch("1705885041", new Object[]{this, anchor});
        }
    }
}
