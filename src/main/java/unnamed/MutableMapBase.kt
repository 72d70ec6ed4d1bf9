/*
 * Base for mutable maps built on java.util.AbstractMap: subclasses supply only entries, and keys,
 * size and values are the AbstractMap views derived from that entry set.
 */
package unnamed

import kotlin.SinceKotlin

@SinceKotlin("1.1")
abstract class MutableMapBase<K, V> : java.util.AbstractMap<K, V>(), MutableMap<K, V> {
    abstract override val entries: MutableSet<MutableMap.MutableEntry<K, V>>

    override val keys: MutableSet<K>
        get() {
            return super.keys
        }

    override val size: Int
        get() {
            return super.size
        }

    override val values: MutableCollection<V>
        get() {
            return super.values
        }
}
