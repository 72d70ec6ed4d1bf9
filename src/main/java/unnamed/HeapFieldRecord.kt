/*
 * Pairs a heap field's declaring class and name with its value, and offers typed views of that
 * value.
 */
package unnamed

import shark.HeapObject
import shark.HeapValue

class HeapFieldRecord(
    val declaringClass: HeapObject.HeapClass,
    val name: String,
    val value: HeapValue
) {

    /**
     * Returns null when the value is not an object reference or the referenced object is not an
     * instance; the two array accessors below follow the same rule for their kinds.
     */
    fun asInstance(): HeapObject.HeapInstance? = value.asObject?.asInstance

    fun asObjectArray(): HeapObject.HeapObjectArray? = value.asObject?.asObjectArray

    fun asPrimitiveArray(): HeapObject.HeapPrimitiveArray? = value.asObject?.asPrimitiveArray


}
