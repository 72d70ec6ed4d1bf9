package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.model.CustomEntryConfigObject;
import com.alibaba.fastjson.JSON;

/** The custom entry configuration the server hands out (the "contact" config "custom_entry_config", JSON). */
public final class CustomEntryConfigManager {
    private static final CustomEntryConfigManager INSTANCE = new CustomEntryConfigManager();

    public static CustomEntryConfigManager getInstance() {
        return INSTANCE;
    }

    /** null while no configuration is given. */
    public CustomEntryConfigObject getConfig() {
        String json = GaeaConfigInterface.getInstance().getString("contact", "custom_entry_config", "");
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, CustomEntryConfigObject.class);
    }
}
