/*
 * Gives fragments a shared way to react to one-off events from their view model. After the view is
 * created, the event flow is collected on the main thread while the view lifecycle is at least
 * CREATED, and each event is passed to eventHandler. The host is held as globalAction only between
 * onAttach and onDetach. Dialog events therefore do nothing when the host does not implement
 * GlobalAction. Subclasses supply the view model and may override eventHandler to add or change
 * handling.
 */
package ru.dorrodor.office.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dorrodor.office.R
import ru.dorrodor.office.data.di.GlobalNavigator
import ru.dorrodor.office.data.utils.showSnack
import ru.dorrodor.office.domain.GlobalAction
import timber.log.Timber

abstract class BaseCompose<VM : BaseViewModel<out ViewStateBase>> : Fragment() {

    abstract val viewModel: VM

    var globalAction: GlobalAction? = null
    internal lateinit var navController: NavController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // navController is first assigned here, so it must not be used before onViewCreated. The
        // Back branch of eventHandler relies on it.
        navController = findNavController()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view is destroyed and starts again with each new view, so
            // events follow the view lifecycle rather than the fragment's.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.onEach {
                    eventHandler(it)
                }.launchIn(this@launch + Dispatchers.Main.immediate)
            }
        }
    }

    open fun eventHandler(event: EventBase) {
        when (event) {
            is EventBase.Message<*> -> {
                showSnack(message = event.message)
            }
            is EventBase.RedirectTo -> {
                try {
                    // Any failure to launch the intent, such as no app able to handle it, is
                    // logged and shown as a snackbar instead of crashing the fragment.
                    startActivity(event.intent)
                } catch (e: Throwable) {
                    Timber.e(e.stackTraceToString())
                    showSnack(message = "Не найдено приложение для выбранногог действия.")
                }
            }
            is EventBase.Dialog<*> -> {
                globalAction?.showErrorDialog(message = event.message, desc = event.desc, isBack = event.isBack)
            }
            is EventBase.NoInternet -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.operation_no_internet)
                    .setPositiveButton("Ок") { _, _ -> }
                    .show()
            }
            is EventBase.Back -> {
                try {
                    navController.popBackStack()
                } catch (e: Throwable) {
                    Timber.e(e.stackTraceToString())
                }
            }
            is EventBase.Logout -> GlobalNavigator.logout()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GlobalAction) {
            globalAction = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        globalAction = null
    }
}
