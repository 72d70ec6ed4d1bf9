/*
 * Returns a SerialDescriptor's names as a set by delegating to SerialDescriptorNames.of; the ERROR
 * deprecation level makes any call to it a compile error.
 */
package unnamed

import kotlin.DeprecationLevel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@Deprecated(level = DeprecationLevel.ERROR, message = "Should not be used")
@InternalSerializationApi
public fun SerialDescriptor.serialNames(): Set<String> = SerialDescriptorNames.of(this)
