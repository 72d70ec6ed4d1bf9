/*
 * Stores Boolean and String config values by module, key and optional orgId through
 * BaseConfigCache.putValue, in a cache named ConfigTempCache. Each method first offers the call to
 * an installed ISurgeon through InstrumentAPI.support, and runs its own body only when that
 * declines.
 */
package unnamed

import android.annotation.SuppressLint

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

@SuppressLint("StaticFieldLeak")
object ConfigTempCache : BaseConfigCache() {
    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    /**
     * A null, empty or whitespace-only module or key makes this a no-op. Otherwise defaultValue is
     * stored as the value, typed with Boolean::class.java.
     */
    fun putBoolean(module: String?, key: String?, orgId: Long?, defaultValue: Boolean)  {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-360738954")) {
            surgeon!!.`surgeon$dispatch`("-360738954", arrayOf<Any?>(this, module, key, orgId, defaultValue))
        } else if (module != null && !module.isBlank() && key != null && !key.isBlank()) {
            super.putValue(module, key, orgId, defaultValue, Boolean::class.java)
        }
    }

    fun putString(module: String?, key: String?, orgId: Long?, defaultValue: String)  {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1519525807")) {
            surgeon!!.`surgeon$dispatch`("1519525807", arrayOf<Any?>(this, module, key, orgId, defaultValue))
        } else if (module != null && !module.isBlank() && key != null && !key.isBlank()) {
            super.putValue(module, key, orgId, defaultValue, String::class.java)
        }
    }

    override fun getCacheName(): String  {
        val surgeon = `$surgeonFlag`
        return if (InstrumentAPI.support(surgeon, "1142416353")) {
            surgeon!!.`surgeon$dispatch`("1142416353", arrayOf<Any?>(this)) as String
        } else {
            "ConfigTempCache"
        }
    }
}
