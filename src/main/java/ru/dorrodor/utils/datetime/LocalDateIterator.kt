/*
 * Steps one day at a time from start to endInclusive, serving as its own range, iterator and
 * iterable. An instance can therefore be walked only once. If start is after endInclusive, it
 * yields nothing.
 */
package ru.dorrodor.utils.datetime

import org.threeten.bp.LocalDate
import java.util.NoSuchElementException

class LocalDateIterator(override val start: LocalDate, override val endInclusive: LocalDate) : ClosedRange<LocalDate>,
    Iterator<LocalDate>, Iterable<LocalDate> {
    private val finalElement = endInclusive
    private var hasNext = start.isBefore(endInclusive) || start.isEqual(endInclusive)
    private var next = if (hasNext) start else finalElement

    override fun hasNext() = hasNext

    override fun next(): LocalDate {
        val value = next
        // Returning the final date clears hasNext, so a further call throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next = next.plusDays(1)
        }
        return value
    }

    override fun iterator() = this

}
