/*
 * Drives the login screen: setLogin and setPassword write typed credentials and a blank-field
 * error resource into the shared UI state, and login reads that state, calls the auth repository
 * on the IO dispatcher, then either sends AuthSuccess or clears the loading flag and shows a
 * dialog error. The inherited errorCounter is zeroed per attempt and, on failure, set to its
 * earlier value plus one, so consecutive failures accumulate.
 */
package ru.dorrodor.office.ui.login

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import ru.dorrodor.office.R
import ru.dorrodor.office.data.di.DefaultDispatcher
import ru.dorrodor.office.data.di.IoDispatcher
import ru.dorrodor.office.data.repositories.AuthRepository
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.ViewStateBase
import timber.log.Timber

@HiltViewModel
class LoginViewModel @Inject constructor(
    @DefaultDispatcher override val defaultDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val authRepository: AuthRepository,
    override val serviceRepository: ServiceRepository,
    val preferenceRepository: PreferenceRepository,
) : BaseViewModel<LoginViewModel.ViewState>(serviceRepository, defaultDispatcher) {

    fun login() {
        viewModelScope.launch(ioDispatcher) {
            // Counter value before the attempt; a failure increments it from here
            val previousErrorCounter = errorCounter
            val status = kotlin.runCatching {
                errorCounter = 0
                // updateAndGet sets the loading flag and returns that same snapshot, so the
                // credentials sent are exactly those in the state just written.
                val state = _uiState.updateAndGet { it.copy(isLoad = true) }
                authRepository.login(
                    userName = state.loginText,
                    password = state.passwordText
                )
            }.onFailure {
                // Builds on the saved value, not the zero set above; e.g. 2 before the attempt
                // becomes 3 after it fails.
                errorCounter = previousErrorCounter + 1
                Timber.e(it.stackTraceToString())
            }

            // isLoad stays true after success; only the failure branch clears it.
            status.onSuccess {
                eventChannel.send(EventLogin.AuthSuccess)
            }

            status.onFailure {
                _uiState.update { state -> state.copy(isLoad = false) }
                errorHandler(it, ErrorNotifyType.Dialog)
            }
        }
    }

    fun setLogin(text: String) {
        viewModelScope.launch(defaultDispatcher) {
            // Blank or whitespace-only text stores R.string.enter_login as the field error; any
            // other text clears it.
            _uiState.update { status ->
                status.copy(loginText = text, loginError = if (text.isBlank()) R.string.enter_login else null)
            }
        }
    }

    fun setPassword(text: String) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { status ->
                status.copy(passwordText = text, passwordError = if (text.isBlank()) R.string.enter_passord else null)
            }
        }
    }

    sealed class EventLogin : EventBase() {
        object AuthSuccess : EventLogin()
    }

    data class ViewState(
        val loginText: String = "",
        val passwordText: String = "",
        val loginError: Int? = null,
        val passwordError: Int? = null,
        val isLoad: Boolean = false
    ) : ViewStateBase() {
        /**
         * Computed in the constructor, so every copy recomputes it; e.g. login "a" with password "
         * " gives false.
         */
        val isValid: Boolean = !loginText.isBlank() && !passwordText.isBlank()
    }

    /**
     * Each read builds a new default state with empty fields and no errors.
     */
    override val viewState: ViewState
        get() = ViewState()
}
