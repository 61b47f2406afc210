/*
 * Base for screen view models: exposes screen state as a StateFlow seeded from viewState, and
 * one-off events as a Flow. runCatching counts consecutive failures, and errorHandler reads that
 * count to send NoInternet, a Dialog or a Message, or Logout once the count passes
 * COUNT_ERROR_LOGOUT.
 */
package ru.dorrodor.office.ui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.dorrodor.office.data.repositories.ServiceRepository
import timber.log.Timber

abstract class BaseViewModel<T : ViewStateBase>(
    open val serviceRepository: ServiceRepository,
    open val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Counts consecutive failures from runCatching; it has to stay public because the public
     * inline runCatching reads and writes it.
     */
    var errorCounter = 0
    val _uiState: MutableStateFlow<T> = MutableStateFlow(viewState)
    val uiState: StateFlow<T> = _uiState

    /**
     * Rendezvous channel: send suspends until a collector of eventFlow takes the event, and each
     * event reaches only one collector.
     */
    val eventChannel = Channel<EventBase>()

    /**
     * Поток события
     */
    val eventFlow: Flow<EventBase> = eventChannel.receiveAsFlow()

    abstract val viewState: T

    fun String?.errorText(): String =
        if (isNullOrBlank()) "Произошла ошибка" else this


    /**
     * Функция обработки ошибок
     */
    inline fun <T, R> T.runCatching(block: T.() -> R): Result<R> {
        // счётчик подряд идущих ошибок: сбрасывается при успехе
        val previousCounter = errorCounter
        // The counter is reset before block runs, so a success leaves 0. On a throw, the saved
        // count plus one is stored: two failures give 2, and a third gives 3.
        return try {
            errorCounter = 0
            Result.success(block())
        } catch (e: Throwable) {
            errorCounter = previousCounter + 1
            Timber.e(e.stackTraceToString())
            Result.failure(e)
        }
    }

    /**
     * Централизованная обработка ошибок
     */

    open suspend fun errorHandler(t: Throwable, errorType: ErrorNotifyType, isBack: Boolean = false) {
        // Events are sent on the main dispatcher. No connection gives NoInternet whatever the
        // counter holds.
        withContext(Dispatchers.Main.immediate) {
            if (!serviceRepository.isConnect()) {
                eventChannel.send(EventBase.NoInternet)
            } else {
                // With COUNT_ERROR_LOGOUT = 2, counts 0 to 2 show the error and 3 logs out. Screen
                // sends nothing.
                if (errorCounter <= COUNT_ERROR_LOGOUT) {
                    when (errorType) {
                        is ErrorNotifyType.Dialog -> eventChannel.send(
                            EventBase.Dialog(
                                t.message.errorText(),
                                t.stackTraceToString(),
                                isBack
                            )
                        )

                        is ErrorNotifyType.Message -> eventChannel.send(EventBase.Message(t.message.errorText()))

                        else -> {

                        }
                    }

                } else {
                    eventChannel.send(EventBase.Logout)
                }
            }


        }

    }


    override fun onCleared() {
        Timber.d("onCleared")
        super.onCleared()
    }

    companion object{
        const val COUNT_ERROR_LOGOUT = 2
    }


}
