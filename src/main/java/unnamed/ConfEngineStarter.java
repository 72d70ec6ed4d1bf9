package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.ConfEngineImpl;
import com.alibaba.android.mozisdk.EngineConfig;
import com.alibaba.android.mozisdk.utils.BundledDynamicSoManager;
import com.alibaba.android.mozisdk.utils.IDynamicSoManager;

/** The start of the conference engine: registers it where ConfEngine.getInstance() looks and sets it up (loaded on first use, default config). */
public final class ConfEngineStarter {
    private ConfEngineStarter() {
    }

    public static void start(Context context) {
        ModuleManager.getInstance().register(IDynamicSoManager.class, new BundledDynamicSoManager());
        ConfEngineImpl engine = new ConfEngineImpl();
        ModuleManager.getInstance().register(ConfEngine.class, engine);
        engine.init(context, EngineConfig::new, true);
    }
}
