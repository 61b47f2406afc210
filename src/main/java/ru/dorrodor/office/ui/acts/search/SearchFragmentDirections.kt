/*
 * Builds the navigation action from the search screen to the person screen, packing a UUID id and
 * two strings into the arguments Bundle under the keys "id", "fio" and "birthDate". Both the
 * action type and the outer constructor are private, so callers can get it only through the
 * companion factory.
 */
package ru.dorrodor.office.ui.acts.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.UUID
import ru.dorrodor.office.R

class SearchFragmentDirections private constructor() {
    private data class ActionSearchToPerson(
        val id: UUID,
        val fio: String,
        val birthDate: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_search_to_person

        /**
         * The getter builds a fresh Bundle on every access, so changes to a returned Bundle do not
         * carry over to the next call.
         */
        override val arguments: Bundle
            @Suppress("CanBeVal", "LocalVariableName")
            get() {
                val __result = Bundle()
                // The id goes in as Parcelable if UUID implements that interface, and otherwise as
                // Serializable. UUID is Serializable, so the second branch runs and the exception
                // is not reached.
                if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
                    __result.putParcelable("id", this.id as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                    __result.putSerializable("id", this.id as Serializable)
                } else {
                    throw UnsupportedOperationException("${UUID::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                __result.putString("fio", this.fio)
                __result.putString("birthDate", this.birthDate)
                return __result
            }
    }

    companion object {
        fun actionSearchToPerson(
            id: UUID,
            fio: String,
            birthDate: String,
        ): NavDirections = ActionSearchToPerson(id, fio, birthDate)
    }
}
