/*
 * A base dialog fragment that shows a view model's state and reacts to its one-off events. Once
 * the view exists, two coroutines tied to the view lifecycle feed uiState into updateView and
 * eventFlow into eventHandler, stopping when the view is destroyed. The host activity is kept as
 * globalAction between attach and detach, but only if it implements GlobalAction, so that error
 * dialogs can be shown through it.
 */
package ru.dorrodor.office.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.di.GlobalNavigator
import ru.dorrodor.office.data.utils.showSnack
import ru.dorrodor.office.domain.GlobalAction
import timber.log.Timber

abstract class BaseDialog<VM : BaseViewModel<out ViewStateBase>> constructor(layout: Int) : DialogFragment(layout){

    protected abstract val binding: ViewBinding
    abstract val viewModel: VM
    var globalAction: GlobalAction? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect {
                    updateView(it)
                }
            }
        }

        // Events get their own coroutine because collect suspends until its flow completes, so
        // they would never be reached after the state collection.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collect {
                    eventHandler(it)
                }
            }
        }

    }

    abstract fun updateView(state: ViewStateBase)

    open fun eventHandler(event: EventBase) {
        when (event) {
            is EventBase.Message<*> -> showSnack(event.message)
            is EventBase.RedirectTo -> {
                // Any failure to start the activity, such as no app able to handle the intent, is
                // logged instead of crashing the dialog.
                try {
                    startActivity(event.intent)
                }
                catch (t: Throwable){
                    Timber.e(t.stackTraceToString())
                }
            }

            is EventBase.Dialog<*> -> {
                // Dialog events are silently dropped when the host is not a GlobalAction or the
                // fragment is detached.
                globalAction?.run{
                    showErrorDialog(event.message, event.desc, event.isBack)
                }
            }

            is EventBase.Logout -> {
                GlobalNavigator.logout()
            }

            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is GlobalAction)
            globalAction = context
    }

    override fun onDetach() {
        super.onDetach()
        globalAction = null
    }
}
