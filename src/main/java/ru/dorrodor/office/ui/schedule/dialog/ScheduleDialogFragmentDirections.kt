/*
 * Builds the navigation actions that leave the schedule dialog. Each companion factory wraps its
 * arguments in a private data class. That class reports a navigation-graph action id and packs the
 * arguments into a new Bundle each time the arguments getter is read. The destination reads them
 * back under the keys "id" and "date". Each value is stored as Parcelable if its class implements
 * that, otherwise as Serializable.
 */
package ru.dorrodor.office.ui.schedule.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.UUID
import org.threeten.bp.LocalDate
import ru.dorrodor.office.R

/**
 * Holds a possibly null date and an optional id; as a data class, two directions built from equal
 * arguments compare equal.
 */
private data class ActionScheduleToEditSchedule(val date: LocalDate?, val id: UUID? = null) :
    NavDirections {
    override val actionId: Int = R.id.action_schedule_to_edit_schedule

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // java.util.UUID implements Serializable but not Parcelable, so the second branch
            // stores it; a null id is still written as a null entry under "id" rather than left
            // out.
            if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
                result.putParcelable("id", this.id as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                result.putSerializable("id", this.id as Serializable?)
            }
            // The date is checked the same way, but a type fitting neither interface makes the
            // getter throw, so the failure appears only when the arguments are read, not when the
            // direction is created.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("date", this.date as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("date", this.date as Serializable?)
            } else {
                throw UnsupportedOperationException("${LocalDate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}

/**
 * Unlike the edit action, the id is non-null here, so the casts use non-null types and "id" always
 * holds a value.
 */
private data class ActionScheduleToFixSchedule(val id: UUID) : NavDirections {
    override val actionId: Int = R.id.action_schedule_to_fix_schedule

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
                result.putParcelable("id", this.id as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                result.putSerializable("id", this.id as Serializable)
            } else {
                throw UnsupportedOperationException("${UUID::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}

/**
 * Packs the same way as the fix action, except that a null id is stored as a null entry under
 * "id".
 */
private data class ActionScheduleToMap(val id: UUID?) : NavDirections {
    override val actionId: Int = R.id.action_schedule_to_map

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
                result.putParcelable("id", this.id as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                result.putSerializable("id", this.id as Serializable?)
            } else {
                throw UnsupportedOperationException("${UUID::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}

/**
 * The private constructor blocks instantiation. The companion functions return the NavDirections
 * interface, so callers never see the private classes.
 */
class ScheduleDialogFragmentDirections private constructor() {
    companion object {
        fun actionScheduleToEditSchedule(date: LocalDate?, id: UUID? = null): NavDirections =
            ActionScheduleToEditSchedule(date, id)

        fun actionScheduleToFixSchedule(id: UUID): NavDirections = ActionScheduleToFixSchedule(id)

        fun actionScheduleToMap(id: UUID?): NavDirections = ActionScheduleToMap(id)
    }
}
