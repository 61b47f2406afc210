/*
 * Renders the EditAssignment dialog: the state collected from its view model feeds
 * EditAssignmentScreen, whose callbacks go back to the view model to add results or to the
 * navigation controller to close.
 */
package ru.dorrodor.office.ui.fix.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.UUID
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType

// Содержимое ComposeView фрагмента EditAssignment.
internal class EditAssignmentContent(
  private val assignment: EditAssignment,
  private val view: ComposeView
) {
  @Composable
  operator fun invoke() {
    // The state is collected only while the lifecycle is at least STARTED, and each new state
    // triggers recomposition.
    val uiState by assignment.viewModel.uiState.collectAsStateWithLifecycle()

    // Remembering per assignment keeps one lambda across recompositions.
    val addResult = remember(assignment) {
      { listId: UUID, id: UUID, type: AssignmentAttributeType, value: String? ->
        assignment.viewModel.addResult(listId, id, type, value)
      }
    }

    // Ошибки навигации при закрытии игнорируются.
    val closeDialog: () -> Unit = remember(view, assignment) {
      {
        // runCatching also drops popBackStack's Boolean result.
        runCatching { assignment.navController.popBackStack() }
      }
    }

    assignment.EditAssignmentScreen(
      uiState = uiState,
      onAddResult = addResult,
      onClose = closeDialog
    )
  }
}
