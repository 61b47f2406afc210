/*
 * Builds the navigation action from the citizen list to one citizen. The UUID goes under the "id"
 * key, which CitizenDialogFragmentArgs.fromBundle requires.
 */
package ru.dorrodor.office.ui.citizens

import android.os.Bundle
import androidx.navigation.NavDirections
import java.util.UUID
import ru.dorrodor.office.R

class CitizensFragmentDirections private constructor() {
    private data class ActionCitizensToCitizen(val id: UUID) : NavDirections {
        override val actionId: Int = R.id.action_citizens_to_citizen

        /**
         * A new Bundle is made on each read.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("id", id) }
    }

    companion object {
        fun actionCitizensToCitizen(id: UUID): NavDirections = ActionCitizensToCitizen(id)
    }
}
