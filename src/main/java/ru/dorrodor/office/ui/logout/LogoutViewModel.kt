/*
 * Reports whether logout should warn about offline work: true only if offline mode is active and
 * the repository counts more than zero fixes.
 */
package ru.dorrodor.office.ui.logout

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.dorrodor.office.data.repositories.offline.OfflineModeRepository
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore

@HiltViewModel
class LogoutViewModel @Inject constructor(private val offlineModeStore: OfflineModeStore,
	private val offlineRepository: OfflineModeRepository) : ViewModel() {

	fun isAlertOfflineText() : Boolean {
		// Any error from the store or repository yields false, so the plain message is shown.
		return try {
			offlineModeStore.offlineMode.isActivate && offlineRepository.getCountFixes() > 0
		} catch (t: Throwable) {
			false
		}
	}
}
