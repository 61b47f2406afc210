/*
 * Base for plain dialog fragments, following the same pattern as the bottom-sheet base. It
 * collects the view model's eventFlow into eventHandler for snackbars, error dialogs, activity
 * starts and logout. It also caches the NavController once the view is created. GlobalAction is
 * held only between onAttach and onDetach.
 */
package ru.dorrodor.office.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.di.GlobalNavigator
import ru.dorrodor.office.data.utils.showSnack
import ru.dorrodor.office.domain.GlobalAction
import timber.log.Timber

abstract class BaseComposeDialog<VM : BaseViewModel<out ViewStateBase>> : DialogFragment() {

    abstract val viewModel: VM
    var globalAction: GlobalAction? = null
    /**
     * This is lateinit and assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var navController: NavController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = findNavController()

        viewLifecycleOwner.lifecycleScope.launch {
            // This runs while the view lifecycle is at least CREATED, which means until the view
            // is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collect(::eventHandler)
            }
        }
    }

    open fun eventHandler(event: EventBase) {
        with(event) {
            when (this) {
                is EventBase.Message<*> -> this@BaseComposeDialog.showSnack(message)
                is EventBase.Dialog<*> ->
                    globalAction?.showErrorDialog(message, desc, isBack)
                is EventBase.RedirectTo -> {
                    // Exceptions from startActivity are only logged, and no fallback is shown.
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
        // If the context is not a GlobalAction, this stays null and error-dialog events are
        // skipped.
        if (context is GlobalAction)
            globalAction = context
    }

    override fun onDetach() {
        super.onDetach()
        // This drops the host reference so the detached fragment no longer calls into it.
        globalAction = null
    }
}
