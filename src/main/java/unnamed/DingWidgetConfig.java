/*
 * Reads widget feature switches and settings from the remote config service. Each getter asks the
 * shared GaeaConfigInterface instance for one key under a module and supplies a default. That
 * default is what callers get when the service returns it, for example when the key has no value.
 * Boolean switches all default to false, so each feature stays off until config turns it on.
 * String settings come back raw, and callers must parse them. Most keys sit under the DING module,
 * but the entrance list is read from GENERAL.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;

/**
 * 小部件相关配置开关
 */
public class DingWidgetConfig {

    public static String getImageScaleConfig() {
        // Defaults to an empty string, so callers must treat "" as having no scale setting.
        return GaeaConfigInterface.getInstance().getConfigString(Module.DING.getValue(), "general_widget_image_scale_config", "");
    }

    /**
     * 是否禁用拖拽布局
     */
    public static boolean isDragLayoutDisabled() {
        // The key is matched literally against config, so renaming it here would make the lookup
        // fall back to false.
        return GaeaConfigInterface.getInstance().getBoolean(Module.DING.getValue(), "disable_drag_layout_android", false);
    }

    /**
     * 是否启用低质量图片
     */
    public static boolean isLowQualityImageEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean(Module.DING.getValue(), "enable_low_quality_image_android", false);
    }

    /**
     * 是否启用小部件更新间隔配置
     */
    public static boolean isWidgetUpdateIntervalEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean(Module.DING.getValue(), "enable_widget_update_interval_android", false);
    }

    /**
     * 是否修复拖拽时的小尺寸限制
     */
    public static boolean isFixDragSmallLimit() {
        // The key is used exactly as spelled; changing it to any other spelling would stop
        // matching the configured value, and the switch would read as false.
        return GaeaConfigInterface.getInstance().getBoolean(Module.DING.getValue(), "fix_drag_samll_limit_android", false);
    }

    /**
     * 小部件默认入口列表配置，默认包含扫一扫、AI助理、视频会议
     */
    public static String getSmallWidgetEntranceList() {
        // Reads from the GENERAL module, not DING. The default is a JSON object whose sceneObject
        // array holds three entries. Each entry carries name, type, blackIcon, url and whiteIcon,
        // so a parser must accept that shape both from config and from this fallback.
        return GaeaConfigInterface.getInstance().getConfigString(Module.GENERAL.getValue(), "small_widget_entrance_list_config", "{\"sceneObject\":[{\"name\": \"扫一扫\",\"type\":1,\"blackIcon\": \"https://cdn.example/imgextra/i1/O1CN01PXedh31poupUk6QVA_!!6000000005408-2-tps-200-200.png\",\"url\": \"app://client.example/page/scan\",\"whiteIcon\": \"https://cdn.example/imgextra/i3/O1CN018A8Efs1s01fWRuopq_!!6000000005703-2-tps-200-200.png\"},{\"name\": \"AI助理\",\"type\":1,\"blackIcon\": \"https://cdn.example/imgextra/i3/O1CN01U9aszt1fdKfECh60R_!!6000000004029-2-tps-200-200.png\",\"url\": \"https://applink.example/page/link?target=panel&url=https%3A%2F%2Fpages.example%2Ffrontend%2Fai-copilot%2Fhome%2Findex.html%3FscenarioCode%3Dcom.dingtalk.scenario.im%26scenarioInstanceId%3D%24CID%24%26agentCode%3DYOUR_AGENT_CODE%26target%3Dpanel%26dd_darkmode%3Dtrue%26dd_mini_app_id%3DYOUR_MINI_APP_ID%26navTranslucent%3Dtrue%26dt_editor%3Dtrue%26newPage%3Dtrue%26dd_progress%3Dfalse\",\"whiteIcon\": \"https://cdn.example/imgextra/i3/O1CN01scdU1y1EaafTW6NUp_!!6000000000368-2-tps-200-200.png\"},{\"name\": \"视频会议\",\"type\":1,\"blackIcon\": \"https://cdn.example/imgextra/i2/O1CN01maQ3yn29noCMTMqcD_!!6000000008113-2-tps-144-144.png\",\"url\": \"app://client.example/action/switchtab?to_app=meeting_meeting\",\"whiteIcon\": \"https://cdn.example/imgextra/i3/O1CN01YIT1LW1lXjWCFDLMJ_!!6000000004829-2-tps-144-144.png\"}]}");
    }

    /**
     * 小部件更新间隔（毫秒），默认一小时
     */
    public static String getWidgetUpdateInterval() {
        // The default is built as a string, 3600000 ms = 60 × 60 × 1000. A caller gets "3600000"
        // and must parse it as a long itself.
        return GaeaConfigInterface.getInstance().getConfigString(Module.DING.getValue(), "widget_update_interval_config_android", String.valueOf(3600000L));
    }

    /**
     * 是否优化小部件图片大小
     */
    public static boolean isOptimizeWidgetImageSize() {
        // Like the other boolean switches, this is read on every call and not cached, so a config
        // change shows on the next call.
        return GaeaConfigInterface.getInstance().getBoolean(Module.DING.getValue(), "optimize_widget_image_size_android", false);
    }

    /**
     * 待办小部件是否按截止时间排序
     */
    public static boolean isTodoWidgetSortByDeadline() {
        return GaeaConfigInterface.getInstance().getBoolean(Module.DING.getValue(), "enable_todo_widget_sort_by_deadline_android", false);
    }
}
