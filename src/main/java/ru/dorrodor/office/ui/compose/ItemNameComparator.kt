/*
 * Orders any values by comparing their toString text lexicographically and case-sensitively.
 */
package ru.dorrodor.office.ui.compose

class ItemNameComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return left.toString().compareTo(right.toString())
    }

}
