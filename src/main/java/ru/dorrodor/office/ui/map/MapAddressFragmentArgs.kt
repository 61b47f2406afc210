/*
 * Carries one nullable UUID navigation argument under the key "id" and converts it to and from a
 * Bundle or a SavedStateHandle. The writing methods store the key even when id is null. The
 * reading methods require the key to be present but accept a null value under it, so a null id
 * survives a round trip instead of failing. Reading back casts the stored value to UUID?.
 */
package ru.dorrodor.office.ui.map

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.UUID

data class MapAddressFragmentArgs(
    val id: UUID?,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // java.util.UUID implements Serializable but not Parcelable, so this method stores the
        // value with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
            @Suppress("UNCHECKED_CAST")
            result.putParcelable("id", this.id as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
            result.putSerializable("id", this.id as Serializable?)
        } else {
            throw UnsupportedOperationException(UUID::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
            @Suppress("UNCHECKED_CAST")
            result.set("id", this.id as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
            result.set("id", this.id as Serializable?)
        } else {
            throw UnsupportedOperationException(UUID::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapAddressFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read out
            // of it.
            bundle.setClassLoader(MapAddressFragmentArgs::class.java.classLoader)
            val __id : UUID?
            if (bundle.containsKey("id")) {
                if (Parcelable::class.java.isAssignableFrom(UUID::class.java) ||
                        Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                    // The raw value is cast to UUID?. A null stored under the key gives args with
                    // a null id, while a value of another type makes the cast throw
                    // ClassCastException.
                    __id = bundle.get("id") as UUID?
                } else {
                    throw UnsupportedOperationException(UUID::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error even though id is nullable, so callers must put the
                // key, possibly with a null value, as toBundle does.
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return MapAddressFragmentArgs(__id)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MapAddressFragmentArgs {
            val __id : UUID?
            if (savedStateHandle.contains("id")) {
                if (Parcelable::class.java.isAssignableFrom(UUID::class.java) ||
                        Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                    __id = savedStateHandle.get<UUID?>("id")
                } else {
                    throw UnsupportedOperationException(UUID::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return MapAddressFragmentArgs(__id)
        }
    }
}
