/*
 * Carries the single required "id" UUID argument of the category dialog and converts it to and
 * from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle both write the value under
 * the key "id". fromBundle and fromSavedStateHandle read it back under the same key and throw
 * IllegalArgumentException when the key is missing or holds null. UUID implements Serializable but
 * not Parcelable, so each method takes its Serializable branch.
 */
package ru.dorrodor.office.ui.acts.edit_act.dialog_category

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.UUID

data class CategoryDialogFragmentArgs(val id : UUID) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // UUID does not implement Parcelable, so this test is false and the next branch stores the
        // value with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
            result.putParcelable("id", this.id as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
            result.putSerializable("id", this.id as Serializable)
        } else {
            // This branch is not reached for UUID, because UUID implements Serializable.
            throw UnsupportedOperationException(UUID::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
    /**
     * It uses the same "id" key as toBundle, which is also the key CategoryDialogViewModel reads
     * from its SavedStateHandle.
     */
    fun toSavedStateHandle() = SavedStateHandle().apply {
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
            this["id"] = id as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
            this["id"] = id as Serializable
        } else {
            throw UnsupportedOperationException(UUID::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryDialogFragmentArgs {
            // The class loader of this class is set on the bundle before any value is read from
            // it.
            bundle.setClassLoader(CategoryDialogFragmentArgs::class.java.classLoader)
            val id : UUID?
            if (bundle.containsKey("id")) {
                if (Parcelable::class.java.isAssignableFrom(UUID::class.java) ||
                    Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                    // Bundle.get returns an untyped value. A non-UUID value under "id" makes this
                    // cast throw ClassCastException, not IllegalArgumentException.
                    id = bundle.get("id") as UUID?
                } else {
                    throw UnsupportedOperationException(UUID::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected, just as a missing key is,
                // but with a different message.
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return CategoryDialogFragmentArgs(
                id)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CategoryDialogFragmentArgs {
            val id : UUID?
            if (savedStateHandle.contains("id")) {
                if (Parcelable::class.java.isAssignableFrom(UUID::class.java) ||
                    Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                    // A stored value of another type is not caught by this check.
                    id = savedStateHandle.get<UUID?>("id")
                } else {
                    throw UnsupportedOperationException(UUID::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return CategoryDialogFragmentArgs(
                id)
        }
    }
}
