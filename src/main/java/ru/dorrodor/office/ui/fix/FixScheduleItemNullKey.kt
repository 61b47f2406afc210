package ru.dorrodor.office.ui.fix

// Default content type for list items: always null
object FixScheduleItemNullKey : (Any?) -> Nothing? {
    /**
     * The item is ignored, so every row shares one content type.
     */
    override fun invoke(item: Any?): Nothing? { return null }
}
