/*
 * Registers a plugin under "realm_ecological_org_config" whose config check delegates to
 * ConfigHelper.isRealmEcologicalOrgEnabled.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

// config plugin
@RegisterPlugin("realm_ecological_org_config")
public class RealmEcologicalOrgConfig extends BaseFpConfigPlugin {

    @Override
    public String getFpConfigId() {
        return "realm_ecological_org_config";
    }

    @Override
    public Boolean isConfigTrue() {
        // A fresh ConfigHelper is built on every call.
        ConfigHelper  helper=new ConfigHelper();
        return helper.isRealmEcologicalOrgEnabled();
    }
}
