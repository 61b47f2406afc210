/*
 * Base for bottom-sheet dialog fragments whose subclass supplies the view model. Once the view
 * exists, events from the view model's eventFlow go to eventHandler, which shows a snackbar, opens
 * an error dialog through the host's GlobalAction, starts an activity, or logs out. globalAction
 * is set in onAttach only when the host context implements GlobalAction, and it is cleared in
 * onDetach. In landscape, onStart opens the sheet fully expanded and full width.
 */
package ru.dorrodor.office.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.di.GlobalNavigator
import ru.dorrodor.office.data.utils.showSnack
import ru.dorrodor.office.domain.GlobalAction
import timber.log.Timber

abstract class BaseComposeBottomFragment<VM : BaseViewModel<out ViewStateBase>> : BottomSheetDialogFragment() {

    abstract val viewModel: VM
    var globalAction: GlobalAction? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is bound to the view lifecycle rather than the fragment's, so it stops
            // when the view is destroyed and does not pile up when the view is recreated.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collect(::eventHandler)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (requireView().parent as View).apply {
                BottomSheetBehavior.from(this).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    maxWidth = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    /**
     * This is open, so subclasses can handle their own events and call super for these four.
     */
    open fun eventHandler(event: EventBase) {
        with(event) {
            when (this) {
                is EventBase.Message<*> -> this@BaseComposeBottomFragment.showSnack(message)
                is EventBase.Dialog<*> ->
                    globalAction?.showErrorDialog(message, desc, isBack)
                is EventBase.RedirectTo -> {
                    // A failing start, such as no app handling the intent, is logged instead of
                    // crashing.
                    runCatching {
                        startActivity(intent)
                    }.onFailure { Timber.e(it.stackTraceToString()) }
                }
                is EventBase.Logout -> GlobalNavigator.logout()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With a host that does not implement GlobalAction, Dialog events do nothing.
        if (context is GlobalAction)
            globalAction = context
    }

    override fun onDetach() {
        super.onDetach()
        globalAction = null
    }
}
