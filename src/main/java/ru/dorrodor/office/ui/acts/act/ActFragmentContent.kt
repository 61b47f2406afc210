/*
 * Renders the act screen by collecting the view model's UI state and passing it to the fragment's
 * ActScreen. It also passes callbacks that send image selection to the view model and navigate to
 * the questionnaire, to act editing or back. Each navigation callback catches any Throwable and
 * logs its stack trace with Timber rather than letting it propagate.
 */
package ru.dorrodor.office.ui.acts.act

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import timber.log.Timber

class ActFragmentContent(
    private val fragment: ActFragment,
    private val view: ComposeView
) {

    @Composable
    operator fun invoke(){
        // Collection pauses while the lifecycle is below STARTED, so the screen gets updates only
        // while visible.
        val state by fragment.viewModel.uiState.collectAsStateWithLifecycle()
        fragment.ActScreen(
            state = state,
            setFullImage = { imageUri ->
                fragment.viewModel.setFullImage(imageUri)
            },
            navigateToQuestionnaire = { id ->
                try {
                    val direction =
                        ActFragmentDirections
                            .actionActToQuestionnaire(id)
                    fragment.navController.navigate(direction)
                }catch (e: Throwable){
                    Timber.e(e.stackTraceToString())
                }
            },
            navigateToEditAct = {
                try {
                    // Id and person id are read from the view model at click time, not when the
                    // screen is composed.
                    val id = fragment.viewModel.id
                    val personId = fragment.viewModel.personId
                    val directions =
                        ActFragmentDirections
                            .actionActToEditAct(id, personId)
                    fragment.navController.navigate(
                        directions
                    )
                }catch (e: Throwable){
                    Timber.e(e.stackTraceToString())
                }
            },
            popBackStack = {
                try {
                    fragment.navController.popBackStack()
                }catch (e: Throwable){
                    Timber.e(e.stackTraceToString())
                }
            }
        )
    }
}
