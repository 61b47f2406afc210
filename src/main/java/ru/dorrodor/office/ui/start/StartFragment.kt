/*
 * Shows a Compose start screen and, on every start of the fragment, navigates to the destination
 * id computed by the view model. The navigation pops everything up to and including the app graph,
 * so back does not return here.
 */
package ru.dorrodor.office.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ru.dorrodor.office.R
import timber.log.Timber

@AndroidEntryPoint
class StartFragment : Hilt_StartFragment() {

    private val viewModel: StartViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, so it follows view
            // recreation rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { StartScreen() }
        }

    override fun onStart() {
        super.onStart()
        // Any failure in navigate is only logged with its stack trace, and the fragment stays on
        // the start screen.
        runCatching {
            findNavController().navigate(
                viewModel.startRouting,
                null,
                NavOptions.Builder().setPopUpTo(R.id.app, true, false).build()
            )
        }.onFailure { Timber.e(it.stackTraceToString()) }
    }
}
