package unnamed

import dshark.HeapObject

class HeapFieldRecord(
    val declaringClass: HeapObject.HeapClass,
    val name: String,
    val value: HeapValue
) {

    /**
     * Each accessor yields null when the value holds no object reference.
     */
    fun asInstance(): HeapObject.HeapInstance? = value.asObject?.c()

    fun asObjectArray(): HeapObject.HeapObjectArray? = value.asObject?.d()

    fun asPrimitiveArray(): HeapObject.b? = value.asObject?.e()


}
