/*
 * Packs and unpacks the edit-schedule screen's two navigation arguments: a required, nullable date
 * and an optional id that defaults to null. toBundle and toSavedStateHandle write both keys, and
 * fromBundle and fromSavedStateHandle read them back, so each writer's output can be read by the
 * matching reader. The readers treat a missing "date" key as an error, while a missing "id" key
 * just yields null.
 */
package ru.dorrodor.office.ui.edit_schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.UUID
import kotlin.jvm.JvmStatic
import org.threeten.bp.LocalDate

data class EditScheduleFragmentArgs(
  val date: LocalDate?,
  val id: UUID? = null
) : NavArgs {
  /**
   * Writes "date" even when it is null, so fromBundle can read this bundle back without the
   * missing-date error. For UUID, which implements Serializable, the Serializable branch is the
   * one taken.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
      result.putParcelable("id", this.id as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
      result.putSerializable("id", this.id as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("date", this.date as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("date", this.date as Serializable?)
    } else {
      // Thrown only if LocalDate implements neither interface, which makes the whole call fail
      // rather than leave out a required key.
      throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same keys and branch order as toBundle, so fromSavedStateHandle reads back whatever
   * this method stores.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
      result.set("id", this.id as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
      result.set("id", this.id as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("date", this.date as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("date", this.date as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditScheduleFragmentArgs {
      // Sets the class loader before any value is read, so stored objects are rebuilt with this
      // app's classes.
      bundle.classLoader = EditScheduleFragmentArgs::class.java.classLoader
      val __id : UUID?
      if (bundle.containsKey("id")) {
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java) || Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          __id = bundle.get("id") as UUID?
        } else {
          throw UnsupportedOperationException(UUID::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __id = null
      }
      val __date : LocalDate?
      if (bundle.containsKey("date")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) || Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          // Only the key has to be present: a stored null gives an args object whose date is null.
          __date = bundle.get("date") as LocalDate?
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent "date" key is treated as an error, unlike an absent "id", which falls back to
        // null.
        throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
      }
      return EditScheduleFragmentArgs(__date, __id)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditScheduleFragmentArgs {
      // A SavedStateHandle holds live objects, so no class loader is set here, unlike fromBundle.
      val __id : UUID?
      if (savedStateHandle.contains("id")) {
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java) || Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          __id = savedStateHandle.get<UUID?>("id")
        } else {
          throw UnsupportedOperationException(UUID::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __id = null
      }
      val __date : LocalDate?
      if (savedStateHandle.contains("date")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) || Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          __date = savedStateHandle.get<LocalDate?>("date")
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
      }
      return EditScheduleFragmentArgs(__date, __id)
    }
  }
}
