/*
 * Builds the two navigation actions that leave the act editor. One goes to a category and carries
 * its id; the other goes to questionnaire editing and carries the questionnaire id. Callers use
 * the companion functions, which return the private action classes as NavDirections, and every
 * read of arguments builds a new Bundle.
 */
package ru.dorrodor.office.ui.acts.edit_act

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.UUID
import ru.dorrodor.office.R

class EditActFragmentDirections private constructor() {
  private data class ActionEditActToCategory(
    val id: UUID
  ) : NavDirections {
    override val actionId: Int = R.id.action_edit_act_to_category

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // UUID is Serializable and not Parcelable, so the id is put with putSerializable under
        // "id".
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

  private data class ActionEditActToEditQuestionnaire(
    val questionnaireId: UUID
  ) : NavDirections {
    override val actionId: Int = R.id.action_edit_act_to_edit_questionnaire

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The questionnaire id takes the same route, under the key "questionnaireId".
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putParcelable("questionnaireId", this.questionnaireId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putSerializable("questionnaireId", this.questionnaireId as Serializable)
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Both factories take ids that cannot be null, so neither bundle can hold a null id.
     */
    fun actionEditActToCategory(id: UUID): NavDirections = ActionEditActToCategory(id)

    fun actionEditActToEditQuestionnaire(questionnaireId: UUID): NavDirections =
        ActionEditActToEditQuestionnaire(questionnaireId)
  }
}
