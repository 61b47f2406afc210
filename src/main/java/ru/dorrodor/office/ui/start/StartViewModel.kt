/*
 * Gives the start fragment its first navigation destination, derived from the auth flag, the
 * offline mode and the current user.
 */
package ru.dorrodor.office.ui.start

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.data.utils.startRouting

@HiltViewModel
class StartViewModel @Inject constructor(
    private val userStore: UserStore,
    private val offlineModeStore: OfflineModeStore,
    private val authStore: AuthStore,
) : ViewModel() {

    /**
     * Recomputed on each read, so it reflects the stores' current values.
     */
    val startRouting: Int
        get() = startRouting(authStore.auth.isAuth, offlineModeStore.offlineMode, userStore.user)
}
