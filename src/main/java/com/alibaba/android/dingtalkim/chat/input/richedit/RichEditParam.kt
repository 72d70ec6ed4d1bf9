/*
 * Serializable set of editor settings (rich text, toolbar button configs, title and a
 * string-to-string extension map) that reaches RichEditActivity as an intent extra. Every accessor
 * first offers the call to the surgeon hook and otherwise reads or writes its backing field.
 * listenerId() reads back the id that RichEditActivity.start stores under richEditListenerId in
 * extension, linking the param to a listener held in RichEditListenerRegistry.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class RichEditParam : Serializable {
    var richText: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "2133751394")) {
                // The hook's result is cast to String?, so it must return a String or null.
                return `$surgeonFlag`!!.`surgeon$dispatch`("2133751394", arrayOf(this)) as String?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1839455932")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("1839455932", arrayOf(this, value))
                return
            }
            field = value
        }
    var richEditButtonConfigs: List<RichEditButtonConfig>? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1352664899")) {
                // The hook's result is cast to a list without checking its elements.
                return `$surgeonFlag`!!.`surgeon$dispatch`("-1352664899", arrayOf(this)) as List<RichEditButtonConfig>?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-697670073")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-697670073", arrayOf(this, value))
                return
            }
            field = value
        }
    /**
     * RichEditActivity uses this as the screen title; null leaves the title empty.
     */
    var title: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "835842037")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("835842037", arrayOf(this)) as String?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1662300383")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-1662300383", arrayOf(this, value))
                return
            }
            field = value
        }
    /**
     * Must be serializable along with the rest of the param to pass through the intent; start
     * fills in a HashMap when this is null.
     */
    var extension: MutableMap<String, String>? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "113223929")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("113223929", arrayOf(this)) as MutableMap<String, String>?
            }
            return field
        }
        set(extension) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-787535691")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-787535691", arrayOf(this, extension))
                return
            }
            field = extension
        }


    /**
     * Returns null when extension is null or lacks the key, as when start was given no listener.
     */
    fun listenerId(): String? {

        if (InstrumentAPI.support(`$surgeonFlag`, "-1504186942")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-1504186942", arrayOf(this)) as String?
        }
        return extension?.get("richEditListenerId")
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        /**
         * A fixed serialization version, so the class's serialized form is matched on this id
         * rather than one derived from its members.
         */
        private val serialVersionUID: Long = -1091409040431499923L
    }
}
