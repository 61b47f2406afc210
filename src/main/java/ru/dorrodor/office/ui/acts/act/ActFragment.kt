/*
 * Hosts the act view screen in a ComposeView and defines ActScreen: a Scaffold with a top app bar,
 * a content area and a full-screen image overlay. The view model comes from viewModels(), which
 * goes through the default factory that Hilt_ActFragment replaces. ActScreen holds no state of its
 * own. It draws the ViewState it is given and reports back only through its callbacks, such as
 * setFullImage, navigateToEditAct and popBackStack, so every change must come back to it as a new
 * state.
 */
package ru.dorrodor.office.ui.acts.act

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.compose.FullScreenImage

@AndroidEntryPoint
class ActFragment : Hilt_ActFragment() {

    /**
     * This overrides the view model declared by the base class. The instance is created lazily on
     * first access and kept for the fragment's lifetime.
     */
    override val viewModel: ActViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed,
            // rather than when the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // ActFragmentContent receives both the fragment and the ComposeView and is
                    // invoked at once inside the theme.
                    ActFragmentContent(this@ActFragment, this@apply)()
                }
            }
        }
    }

    /**
     * The act, read-only: the edit action is offered only when the act is editable.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ActScreen(
        modifier: Modifier = Modifier,
        state: ActViewModel.ViewState = ActViewModel.ViewState(),
        setFullImage: (Uri?) -> Unit = {},
        navigateToQuestionnaire: (UUID) -> Unit = {},
        navigateToEditAct: () -> Unit = {},
        popBackStack: () -> Unit = {}
    ) {
        // One scroll behavior is handed both to the top bar and to the content, so both act on the
        // same scroll state. With the pinned behavior, the bar stays in place.
        val behavior = TopAppBarDefaults.pinnedScrollBehavior()
        Scaffold(
            modifier = modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        Column {
                            // The first title line is fixed text, and the second comes from the
                            // state's dToolbarText.
                            Text(text = "Обследование")
                            Text(text = state.dToolbarText, style = MaterialTheme.typography.bodySmall)
                        }
                    },
                    navigationIcon = { IconButton(onClick = { popBackStack() }, content = backIcon) },
                    actions = {
                        if (state.editable) IconButton(onClick = { navigateToEditAct() }, content = editIcon)
                    },
                    scrollBehavior = behavior
                )
            },
            content = actScreenContent(modifier, state, behavior, navigateToQuestionnaire, setFullImage)
        )
        // The overlay is composed after the Scaffold, at the same level, and is driven by
        // state.uriFullImage and isFullScreen. Dismissing it passes null to setFullImage.
        FullScreenImage(
            modifier = modifier.fillMaxSize(),
            uri = state.uriFullImage,
            visible = state.isFullScreen,
            onDismissRequest = { setFullImage(null) }
        )
    }
}
