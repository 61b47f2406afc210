/*
 * Builds navigation requests that leave the person screen for an act screen. A caller gets a
 * NavDirections from a companion factory and passes it to a NavController, which follows the
 * action named by actionId with the Bundle produced by arguments.
 */
package ru.dorrodor.office.ui.acts.person

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.UUID
import ru.dorrodor.office.R

/**
 * The private constructor blocks instances, so the companion factories are the only entry points.
 */
class PersonFragmentDirections private constructor() {
  private data class ActionPersonToAct(
    val id: UUID,
    val editable: Boolean,
    val personId: UUID
  ) : NavDirections {
    override val actionId: Int = R.id.action_person_to_act

    /**
     * Each read builds a new Bundle, so later changes to it do not affect the directions object.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // java.util.UUID implements Serializable, so the id is stored with putSerializable under
        // the key "id", and the receiving screen must read it under that key.
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putParcelable("id", this.id as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putSerializable("id", this.id as Serializable)
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("editable", this.editable)
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putParcelable("personId", this.personId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putSerializable("personId", this.personId as Serializable)
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionPersonToEditAct(
    val id: UUID?,
    val personId: UUID
  ) : NavDirections {
    /**
     * This action carries a nullable id, unlike the act action, and has no editable flag.
     */
    override val actionId: Int = R.id.action_person_to_edit_act

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
          // A null id is still written, so the Bundle holds the key "id" with a null value.
          result.putParcelable("id", this.id as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putSerializable("id", this.id as Serializable?)
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putParcelable("personId", this.personId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putSerializable("personId", this.personId as Serializable)
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionPersonToAct(
      id: UUID,
      editable: Boolean,
      personId: UUID
    ): NavDirections = ActionPersonToAct(id, editable, personId)

    /**
     * Passing null as the id yields a Bundle whose id entry is null, while personId must always be
     * supplied.
     */
    fun actionPersonToEditAct(id: UUID?, personId: UUID): NavDirections = ActionPersonToEditAct(id,
        personId)
  }
}
