/*
 * Turns a DynamicBaseData into a DynamicContactOrgObject by parsing its data payload as JSON, but
 * only when elementId is 1001; any other id or a null input yields null. When
 * InstrumentAPI.support accepts the id for surgeonFlag, the call goes to surgeonFlag's dispatch
 * instead, and that result is returned as is.
 */
package unnamed

import com.alibaba.android.user.dynamic.data.DynamicBaseData
import com.alibaba.android.user.dynamic.data.DynamicContactOrgObject
import com.alibaba.android.user.dynamic.data.IDynamicOject
import com.alibaba.fastjson.TypeReference
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class DynamicContactOrgHelper {
    companion object {
        private var surgeonFlag: ISurgeon? = null

        fun getContactOrgObject(data: DynamicBaseData?): IDynamicOject? {
            if (InstrumentAPI.support(surgeonFlag, "-661100770")) {
                return surgeonFlag?.`surgeon$dispatch`(
                    "-661100770",
                    arrayOf<Any?>(this, data)
                ) as IDynamicOject?
            }
            var result: DynamicContactOrgObject? = null
            val elementId = data?.elementId
            // The null check on data is what allows data.data to be read below. When data is null,
            // elementId is also null, so it can never equal 1001L.
            if (data != null && elementId == 1001L) {
                result =
                    JsonUtils.parseObject(
                        data.data,
                        object : TypeReference<DynamicContactOrgObject>() {}
                    )
            }
            return result
        }
    }
}
