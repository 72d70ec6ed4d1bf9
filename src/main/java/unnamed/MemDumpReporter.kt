/*
 * Reports the outcome of a forked heap dump as a success or failure usability event, tagged by
 * whether the stripped variant ran, and logs the same values to the memory trace.
 */
package unnamed

import com.alibaba.dingtalk.memory.monitor.base.MemGrayUtils
import com.alibaba.doraemon.usability.ZeroUsability
import java.io.File

object MemDumpReporter : BaseMonitor() {

    fun reportDump(
        isOptStrip: Boolean, success: Boolean,
        forkTime: Long, costTime: Long,
        filepath: String?, errorCode: String = "", errMsg: String? = ""
    ) {
        // The gray switch gates everything, including the trace line.
        if (!MemGrayUtils.isDumpReportEnabled()) {
            return
        }
        val dimen = mutableMapOf<String, String>()
        dimen["type"] = (if (isOptStrip) "fork_strip_dump" else "fork_dump")
        val measures = mutableMapOf<String, String>()
        measures["fork_time"] = forkTime.toString()
        measures["cost_time"] = costTime.toString()
        filepath?.run {
            // File.length returns 0 for a missing file, so an unwritten path reports file_length
            // 0; a null path omits the key.
            measures["file_length"] = File(filepath).length().toString()
        }
        if (success) {
            ZeroUsability.reportSuccess("General", "mem_dump", dimen, measures)
        } else {
            ZeroUsability.reportFail("General", "mem_dump", errorCode, errMsg, dimen, measures)
        }
        MemLogger.trace("mem_dump", "ZeroReport success=${success}, dimen=${dimen}, measures=${measures}")
    }
}
