package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.ConfEngineImpl;
import com.alibaba.android.mozisdk.EngineConfig;
import com.alibaba.android.mozisdk.utils.BundledDynamicSoManager;
import com.alibaba.android.mozisdk.utils.IDynamicSoManager;

import owt.base.GrayConfigProvider;
import owt.base.utils.GrayField;

/** The start of the conference engine: registers it where ConfEngine.getInstance() looks and sets it up (loaded on first use, default config; the sessions' gray switches from the config center). */
public final class ConfEngineStarter {
    private ConfEngineStarter() {
    }

    public static void start(Context context) {
        ModuleManager.getInstance().register(IDynamicSoManager.class, new BundledDynamicSoManager());
        ConfEngineImpl engine = new ConfEngineImpl();
        ModuleManager.getInstance().register(ConfEngine.class, engine);
        engine.init(context, EngineConfig::new, true);
        // the sessions' gray switches: a Gaea one is read from the conference config ("conf"), as ConfFeatureFlags reads its own
        engine.setGrayConfigProvider(new GrayConfigProvider() {
            @Override
            public boolean getBoolean(String key, GrayField.Platform platform, boolean defaultValue) {
                return platform == GrayField.Platform.Gaea ? GaeaConfigInterface.getInstance().getBoolean("conf", key, defaultValue) : defaultValue;
            }

            @Override
            public String getString(String key, GrayField.Platform platform, String defaultValue) {
                return platform == GrayField.Platform.Gaea ? GaeaConfigInterface.getInstance().getString("conf", key, defaultValue) : defaultValue;
            }
        });
    }
}
