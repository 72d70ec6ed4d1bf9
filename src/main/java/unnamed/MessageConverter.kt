@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
/*
 * Provides small helpers for arrays and lists: copying an array to Array<Any?>, creating and
 * finishing ListBuilder instances, and making a one-element list.
 */
package unnamed

import java.util.Collections
import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.collections.builders.ListBuilder

public fun <T> Array<out T>.copyToArrayOfAny(isVarargs: Boolean): Array<Any?> =
    if (isVarargs && this.javaClass == Array<Any?>::class.java)
        this as Array<Any?>
    else
        java.util.Arrays.copyOf(this, this.size, Array<Any?>::class.java)

@PublishedApi
@SinceKotlin("1.3")
internal fun <E> buildList(builder: MutableList<E>): List<E> {
    // The builder must be a ListBuilder, as createListBuilder returns; any other MutableList makes
    // this cast throw ClassCastException.
    return (builder as ListBuilder<E>).build()
}

@PublishedApi
@SinceKotlin("1.3")
internal inline fun <E> createListBuilder(): MutableList<E> = ListBuilder()

@PublishedApi
@SinceKotlin("1.3")
internal fun <E> createListBuilder(builderCapacity: Int): MutableList<E> = ListBuilder(builderCapacity)

/**
 * Returns an immutable list containing only the specified object [element].
 */
public fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)
