/*
 * Orders FidData items by ascending fid; both arguments are cast to FidData, so any other type
 * throws ClassCastException.
 */
package unnamed

import com.alibaba.dingtalk.dingerimpl.wifi.FidData

class FidComparator : Comparator<Any> {
    override fun compare(object1: Any, object2: Any): Int {
        val data1 = object1 as FidData
        val data2 = object2 as FidData
        return compareValues(data1.fid, data2.fid)
    }
}
