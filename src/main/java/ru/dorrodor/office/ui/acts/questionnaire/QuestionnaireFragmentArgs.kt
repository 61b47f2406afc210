/*
 * Carries the questionnaire's UUID argument "id" to its destination by writing it into a Bundle or
 * a SavedStateHandle and reading it back. The to* methods and the companion from* methods share
 * the key "id", so a value written by one pair can be read by the other. Reading fails with
 * IllegalArgumentException when the key is absent or holds null.
 */
package ru.dorrodor.office.ui.acts.questionnaire

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.UUID

/**
 * The single required argument; it has no default value, so every from* call needs "id" to be
 * present.
 */
data class QuestionnaireFragmentArgs(
    val id: UUID,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // UUID implements Serializable but not Parcelable, so this check is false and the value is
        // stored through putSerializable in the else branch.
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
            result.putParcelable("id", this.id as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                throw UnsupportedOperationException("${UUID::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("id", this.id as Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The same type checks as toBundle apply here, so the UUID is stored as a Serializable
        // under "id".
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
            result["id"] = this.id as Parcelable
        } else {
            if (!Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                throw UnsupportedOperationException("${UUID::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result["id"] = this.id as Serializable
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionnaireFragmentArgs {
            // Sets the class loader before reading so that stored values resolve against this
            // class's loader.
            bundle.setClassLoader(QuestionnaireFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("id")) {
                val id: UUID
                if (Parcelable::class.java.isAssignableFrom(UUID::class.java) || Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                    // The key can be present but map to null; that case throws, because id is
                    // non-null in the constructor.
                    id = bundle.get("id") as UUID? ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException("${UUID::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return QuestionnaireFragmentArgs(id)
            } else {
                // A missing key throws rather than falling back, because the argument has no
                // default.
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionnaireFragmentArgs {
            val id: UUID
            if (savedStateHandle.contains("id")) {
                if (Parcelable::class.java.isAssignableFrom(UUID::class.java) || Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                    // The stored value is cast to UUID by type inference, and a null value throws,
                    // just as in fromBundle.
                    id = savedStateHandle["id"] ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException("${UUID::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return QuestionnaireFragmentArgs(id)
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
