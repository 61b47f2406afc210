/*
 * Builds the two navigation actions that leave the schedules list: one to the card of a schedule
 * and one to the map. Each action packs its UUID into an arguments Bundle under the key "id". The
 * outer class has a private constructor, so callers get the actions only through its companion
 * factories, which return them as plain NavDirections.
 */
package ru.dorrodor.office.ui.schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.UUID
import ru.dorrodor.office.R

/**
 * The schedule card for one schedule id.
 */
private data class ActionSchedulesToSchedule(val id: UUID) : NavDirections {
    override val actionId: Int = R.id.action_schedules_to_schedule

    /**
     * UUID implements Serializable but not Parcelable, so at run time the Serializable branch
     * stores the id. The suppression silences the cast warning on the Parcelable branch.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            // Each read of arguments builds a new Bundle.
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
 * The map for one citizen id, or for every citizen of the picked day when the id is null.
 */
private data class ActionSchedulesToMap(val id: UUID?) : NavDirections {
    override val actionId: Int = R.id.action_schedules_to_map

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            // A null id is still written, so the key "id" is present with a null value and the map
            // shows the whole day.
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

class SchedulesFragmentDirections private constructor() {
    companion object {
        fun actionSchedulesToSchedule(id: UUID): NavDirections = ActionSchedulesToSchedule(id)

        fun actionSchedulesToMap(id: UUID?): NavDirections = ActionSchedulesToMap(id)
    }
}
