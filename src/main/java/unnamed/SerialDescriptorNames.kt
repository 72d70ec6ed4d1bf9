package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/** The element names of a serial descriptor, in order. */
object SerialDescriptorNames {
    @JvmStatic
    fun of(descriptor: SerialDescriptor): Set<String> {
        val names = LinkedHashSet<String>(descriptor.elementsCount)
        for (i in 0 until descriptor.elementsCount) names += descriptor.getElementName(i)
        return names
    }
}
