/*
 * Converts the citizen card's single required UUID argument to and from a Bundle.
 */
package ru.dorrodor.office.ui.citizens.dialog_citizen

import android.os.Bundle
import androidx.navigation.NavArgs
import java.util.UUID

/**
 * Navigation arguments of the citizen card; "id" is also the key CitizenDialogViewModel reads from
 * its SavedStateHandle.
 */
data class CitizenDialogFragmentArgs(val id: UUID) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("id", id) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CitizenDialogFragmentArgs {
            // Lets the Bundle resolve the serialized UUID with this app's class loader.
            bundle.setClassLoader(CitizenDialogFragmentArgs::class.java.classLoader)
            // A missing key and a stored null both throw IllegalArgumentException, so every built
            // instance has an id.
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val id = bundle.get("id") as UUID?
                ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            return CitizenDialogFragmentArgs(id)
        }
    }
}
