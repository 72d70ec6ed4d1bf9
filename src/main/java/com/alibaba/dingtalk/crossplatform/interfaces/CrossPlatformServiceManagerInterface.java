/*
 * Registers a plugin under the key module_cross_platform_service_manager_interface. getInstance
 * fetches the registered object from ModuleManager instead of constructing one, and getVersion
 * reports a fixed number.
 */
package com.alibaba.dingtalk.crossplatform.interfaces;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

@RegisterPlugin(value = "module_cross_platform_service_manager_interface")
public class CrossPlatformServiceManagerInterface extends BaseIMPlugin {

    public CrossPlatformServiceManagerInterface() {
        super();
    }

    public CrossPlatformServiceManagerInterface(boolean initialize) {
        super(initialize);
    }

    public static CrossPlatformServiceManagerInterface getInstance() {
        return ModuleManager.getInstance().getPlugin(CrossPlatformServiceManagerInterface.class);
    }

    /**
     * Returns 0 on every call, whatever state the plugin is in.
     */
    public long getVersion() {
        return 0L;
    }
}
