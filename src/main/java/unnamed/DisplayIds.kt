/*
 * Exposes the two ids from ConstantIds as Java static fields and as getter functions.
 */
package unnamed

@JvmField
val firstId = ConstantIds.firstId

@JvmField
val secondId = ConstantIds.secondId

fun getSecondId(): Int = secondId

fun getFirstId(): Int = firstId
