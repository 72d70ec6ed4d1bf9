/*
 * Describes the release environment for DevEnv callers. It reports an environment name, marks
 * itself as release and not pre-release, and returns fixed base addresses for the token endpoint,
 * the open API host and the RPC API host.
 */
package unnamed

import com.alicloud.backup.network.DevEnv

internal class OnlineEnv : DevEnv {
    override fun getEnvName(): String {
        return "线上"
    }

    override fun isRelease(): Boolean {
        return true
    }

    override fun isPreRelease(): Boolean {
        return false
    }

    override fun getGetOpenApiToken(): String {
        return "https://open.alipan.com/"
    }

    override fun getOpenApiHost(): String {
        return "https://openapi.alipan.com/"
    }

    override fun getRpcBaseApiHost(): String {
        return "https://api.alipan.com/"
    }
}
