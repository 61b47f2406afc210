/*
 * Builds the navigation actions that leave the act screen. One goes to a questionnaire and carries
 * its id; the other goes to act editing and carries an optional act id and a person id. The
 * companion functions are the only way to get these actions, since the action classes and the
 * constructor are private. Each action pairs a destination action id from R with a Bundle that is
 * built afresh on every read of arguments.
 */
package ru.dorrodor.office.ui.acts.act

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.UUID
import ru.dorrodor.office.R

class ActFragmentDirections private constructor() {
  private data class ActionActToQuestionnaire(
    val id: UUID
  ) : NavDirections {
    override val actionId: Int = R.id.action_act_to_questionnaire

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // UUID implements Serializable but not Parcelable, so the id is stored with
        // putSerializable under the key "id".
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putParcelable("id", this.id as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putSerializable("id", this.id as Serializable)
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionActToEditAct(
    val id: UUID?,
    val personId: UUID
  ) : NavDirections {
    override val actionId: Int = R.id.action_act_to_edit_act

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
          // The id may be null, and the cast to Parcelable? or Serializable? lets a null id go
          // into the bundle as a null value under "id".
          result.putParcelable("id", this.id as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putSerializable("id", this.id as Serializable?)
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // personId is never null here and is stored the same way, under the key "personId".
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
    /**
     * As data classes, two actions built with equal ids compare equal.
     */
    fun actionActToQuestionnaire(id: UUID): NavDirections = ActionActToQuestionnaire(id)

    fun actionActToEditAct(id: UUID?, personId: UUID): NavDirections = ActionActToEditAct(id,
        personId)
  }
}
