/*
 * Builds the logout confirmation dialog, choosing its message and buttons from the view model's
 * check for offline work. Yes logs out through the hosting activity and No only dismisses. When
 * that check is true, a third button opens the offline screen instead.
 */
package ru.dorrodor.office.ui.logout

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.GlobalAction
import timber.log.Timber

@AndroidEntryPoint
class LogoutDialogFragment : Hilt_LogoutDialogFragment() {

    private val viewModel: LogoutViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val alertMessage = if (viewModel.isAlertOfflineText()) {
            R.string.logout_message_offline
        } else {
            R.string.logout_message
        }

        // The Yes handler casts the host activity to GlobalAction, so the dialog must be hosted by
        // an activity implementing it or the cast throws.
        val builderAlert = MaterialAlertDialogBuilder(requireContext())
            .setMessage(alertMessage)
            .setTitle(R.string.logout_title)
            .setPositiveButton(R.string.yes) { _, _ ->
                (activity as GlobalAction).logout(true)
            }
            .setNegativeButton(R.string.no) { _, _ ->
                dismiss()
            }

        if (viewModel.isAlertOfflineText()) builderAlert.setNeutralButton(R.string.to_synchronized) { _, _ ->
            runCatching {
                // A navigation failure is caught and logged, not rethrown.
                findNavController().navigate(R.id.offline)
            }.onFailure { t: Throwable ->
                Timber.e(t.stackTraceToString())
            }
        }

        return builderAlert.create()
    }
}
