/*
 * Reads organisation-scoped Lemon config values through a ContentProvider. Each getter puts the
 * org id and the ConfigKey in a Bundle and calls a named provider method on the URI from
 * LemonConfigUris. It then reads extra_result from the reply Bundle. The two getters differ only
 * in method name and result type.
 */
package unnamed

import android.os.Bundle
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey
import com.alibaba.android.dingtalk.config.lemon.core.ILemonConfig

class LemonConfigProvider : ILemonConfig {

    override fun getLemonBooleanValue(
        configKey: ConfigKey,
        orgId: Long,
        defValue: Boolean,
    ): Boolean {
        // A null reply from call gives defValue. A reply Bundle without extra_result gives false,
        // because Bundle.getBoolean defaults to false and not to defValue.
        return AppContextHolder2.instance.getContext().let { context ->
            context
                .contentResolver
                .call(
                    LemonConfigUris.instance.getConfigUri(),
                    "method_getLemonBoolean",
                    null,
                    Bundle(2).apply {
                        putLong("extra_orgId", orgId)
                        // ConfigKey is sent as a Serializable, so the provider side has to read
                        // back the same ConfigKey type.
                        putSerializable("extra_ConfigKey", configKey)
                    }
                )
        }?.getBoolean("extra_result") ?: defValue
    }

    override fun getLemonStringValue(
        configKey: ConfigKey,
        orgId: Long,
        defValue: String,
    ): String {
        // Here a reply without extra_result also gives defValue, because getString returns null
        // for a missing key.
        return AppContextHolder2.instance.getContext().let { context ->
            context
                .contentResolver
                .call(
                    LemonConfigUris.instance.getConfigUri(),
                    "method_getLemonString",
                    null,
                    Bundle(2).apply {
                        putLong("extra_orgId", orgId)
                        putSerializable("extra_ConfigKey", configKey)
                    }
                )
        }?.getString("extra_result") ?: defValue
    }
}
