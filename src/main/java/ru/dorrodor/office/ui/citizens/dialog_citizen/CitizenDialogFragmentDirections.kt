/*
 * Builds the navigation action from the citizen card to the map.
 */
package ru.dorrodor.office.ui.citizens.dialog_citizen

import android.os.Bundle
import androidx.navigation.NavDirections
import java.util.UUID
import ru.dorrodor.office.R

/**
 * The map for one citizen id.
 */
private data class ActionCitizenToMap(val id: UUID?) : NavDirections {
    /**
     * id may be null; putSerializable then stores null under the key.
     */
    override val actionId: Int = R.id.action_citizen_to_map

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("id", id) }
}

/**
 * Callers use the companion factory, and the data class itself stays private.
 */
class CitizenDialogFragmentDirections private constructor() {
    companion object {
        fun actionCitizenToMap(id: UUID?): NavDirections = ActionCitizenToMap(id)
    }
}
