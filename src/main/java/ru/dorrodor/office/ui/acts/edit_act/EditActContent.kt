/*
 * Renders the edit-act screen by collecting the view model's UI state and passing it, with the
 * view model's result and committee values, to the fragment's EditActScreen. Each user action is
 * forwarded as a lambda, either to a view model method or to the fragment's navigation controller.
 */
package ru.dorrodor.office.ui.acts.edit_act

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import timber.log.Timber

class EditActContent(
  private val fragment: EditActFragment,
  private val thisApply: ComposeView
): @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Collection runs only while the lifecycle is at least started, and each new state triggers
    // recomposition.
    val uiState by fragment.viewModel.uiState.collectAsStateWithLifecycle()
    val result = fragment.viewModel.result
    val committee = fragment.viewModel.committee
    fragment.EditActScreen(
      state = uiState,
      result = result,
      committee = committee,
      updateCommittee = { fragment.viewModel.updateCommittee(it) },
      showCategories = { fragment.viewModel.showCategories() },
      updateResult = { fragment.viewModel.updateResult(it) },
      applyForm = { fragment.viewModel.applyForm(it) },
      applyRemoveQuestionnaire = { fragment.viewModel.applyRemoveQuestionnaire(it) },
      removeFile = { fragment.viewModel.removeFile(it) },
      saveAct = { fragment.viewModel.validateAttachmentsSizeThenSave() },
      openQuestionnaire = {
        runCatching {
          // A failed navigation, such as an action not reachable from the current destination, is
          // logged with its stack trace instead of crashing.
          fragment.navController.navigate(EditActFragmentDirections.actionEditActToEditQuestionnaire(it))
        }.onFailure { Timber.e(it.stackTraceToString()) }
      },
      setFullImage = { fragment.viewModel.setFullImage(it) },
      showSearch = { fragment.viewModel.showSearch() },
      setSearch = { fragment.viewModel.setSearch(it) },
      close = {
        runCatching {
          // Back navigation is guarded the same way.
          fragment.navController.popBackStack()
        }.onFailure { Timber.e(it.stackTraceToString()) }
      }
    )
  }
}
