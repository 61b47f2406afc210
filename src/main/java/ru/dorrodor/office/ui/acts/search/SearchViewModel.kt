/*
 * Backs a citizen search screen: typed criteria are kept both as Compose state for the inputs and
 * as copies in _uiState, and loadPersons reads _uiState, checks it, queries PersonRepository and
 * writes the results back. Creating the view model loads categories, questionnaire types and
 * service forms, and it follows the offline mode flow, which supplies a separate person list.
 * Derived ViewState properties pick the list to show, the helper text, the title and the icon. The
 * apply* and setBirthDate updates run in launched coroutines, so loadPersons only sees values
 * whose coroutine has already run.
 */
package ru.dorrodor.office.ui.acts.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.dorrodor.office.data.di.DefaultDispatcher
import ru.dorrodor.office.data.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import org.threeten.bp.LocalDate
import ru.dorrodor.office.R
import ru.dorrodor.office.data.repositories.CategoryRepository
import ru.dorrodor.office.data.repositories.PersonRepository
import ru.dorrodor.office.data.repositories.QuestionnaireTypeRepository
import ru.dorrodor.office.data.repositories.ServiceFormRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.domain.models.Filter
import ru.dorrodor.office.domain.models.Person
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.utils.getDeclension
import ru.dorrodor.utils.datetime.toIsoString
import ru.dorrodor.utils.datetime.toddMMYYYY
import timber.log.Timber

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val personRepository: PersonRepository,
    internal val categoryRepository: CategoryRepository,
    internal val questionnaireRepository: QuestionnaireTypeRepository,
    internal val serviceFormRepository: ServiceFormRepository,
    offlineModeStore: OfflineModeStore,
    savedStateHandle: SavedStateHandle,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    override val serviceRepository: ServiceRepository,
    @DefaultDispatcher override val defaultDispatcher: CoroutineDispatcher
) : BaseViewModel<SearchViewModel.ViewState>(serviceRepository, defaultDispatcher) {

    /**
     * Taken from saved state under the key "isFromOffline" and false when absent; init copies it
     * into the state, where it picks the title and icon.
     */
    private val isFromOffline: Boolean = savedStateHandle.get<Boolean>("isFromOffline") ?: false

    data class ViewState(
        val persons: List<Person> = listOf(),
        val offlinePersons: List<Person> = listOf(),
        val isFromOffline: Boolean = false,
        val lastName: String = "",
        val firstName: String = "",
        val middleName: String = "",
        val number: String = "",
        val birthDate: LocalDate? = null,
        val size: Int = 0,
        val isOffline: Boolean = false,
        val isInit: Boolean = false,
        val expand: Boolean = false,
        val isLoad: Boolean = false
    ) : ViewStateBase() {
        /**
         * True only when all five criteria are empty; text made only of spaces counts as empty.
         */
        val isNotValidSearch = lastName.isBlank() && firstName.isBlank() && middleName.isBlank()
                && number.isBlank() && birthDate == null

        /**
         * Offline mode shows offlinePersons in the order they arrived, while online results are
         * sorted by lastName.
         */
        val filteredList = when {
            isOffline -> offlinePersons
            else -> persons.sortedBy { it.lastName }
        }

        /**
         * Branch order matters: loading text wins even before the first search, and a count shows
         * only after isInit. With size 1500 the count is followed by a request to refine the
         * query, while 999 takes the plain branch; the word form comes from getDeclension with the
         * three given forms.
         */
        val textHelper = when {
            isLoad -> "Поиск..."
            !isInit -> "Введите данные для поиска"
            size > 999 -> "Найдено $size ${
                size.getDeclension(
                    "гражданин",
                    "гражданина",
                    "граждан"
                )
            }" +
                    ".\n Уточните параметры запроса."
            else -> "Найдено $size ${
                size.getDeclension(
                    "гражданин",
                    "гражданина",
                    "граждан"
                )
            }"
        }

        /**
         * Offline mode keeps the list expanded whatever toggle has set.
         */
        val isExpanded = this.expand || this.isOffline

        val dBirthday = birthDate?.toddMMYYYY() ?: ""

        /**
         * The loader shows only when nothing is on screen yet, so earlier results stay visible
         * during a new search.
         */
        val vLoader = this.isLoad && this.filteredList.isEmpty()

        val dTitle = if (isFromOffline) R.string.adding_citizen else R.string.act

        val dIcon = if (isFromOffline) R.drawable.ic_baseline_arrow_back_24 else
            R.drawable.ic_baseline_menu_24
    }

    /**
     * Each read builds a new default ViewState; the values the screen changes are in _uiState.
     */
    override val viewState: ViewState get() = ViewState()

    /**
     * Only the apply* methods write these; birth date has no such copy and exists only in
     * _uiState.
     */
    var lastName by mutableStateOf("")
        private set
    var firstName by mutableStateOf("")
        private set
    var middleName by mutableStateOf("")
        private set
    var number by mutableStateOf("")
        private set

    init {
        viewModelScope.launch(ioDispatcher) {
            // On failure the counter continues from its value before the reset
            val errorCount = errorCounter
            kotlin.runCatching {
                errorCounter = 0

                // Set before the loads so the title and icon are right even if a load throws.
                _uiState.update { s -> s.copy(isFromOffline = isFromOffline) }

                // The loads run one after another, so a failure skips the ones after it.
                withContext(ioDispatcher) { categoryRepository.loadCategories() }
                withContext(ioDispatcher) { questionnaireRepository.loadQuestionnaireType() }
                withContext(ioDispatcher) { serviceFormRepository.loadServiceForms() }
            }.onFailure {
                // The two onFailure blocks run in order, so the counter is updated and the trace
                // logged before errorHandler is called.
                errorCounter = errorCount + 1
                Timber.e(it.stackTraceToString())
            }.onFailure { errorHandler(it, ErrorNotifyType.Dialog) }
        }

        // mapLatest drops an unfinished update when a newer mode arrives, and a null persons list
        // becomes empty.
        offlineModeStore.offlineModeFlow
            .mapLatest { mode ->
                val persons = mode.persons ?: listOf()
                _uiState.update { s -> s.copy(offlinePersons = persons, isOffline = mode.isActivate) }
            }
            .catch { Timber.e(it.stackTraceToString()) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
    }

    fun loadPersons() {
        viewModelScope.launch(ioDispatcher) {
            // A single snapshot is used for the check and the query, so edits whose update
            // coroutine has not yet run are left out.
            val data = _uiState.value
            if (data.isNotValidSearch) {
                eventChannel.send(EventBase.Message("Указаны недопустимые параметры поиска"))
                return@launch
            }
            // The count is saved before the reset so a failure continues from the old value plus
            // one.
            val errorCount = errorCounter
            kotlin.runCatching {
                errorCounter = 0
                _uiState.update { s -> s.copy(isLoad = true) }

                // Blank criteria become null, so a last name of "  " is sent as null; the birth
                // date is sent as an ISO string.
                val lastName = data.lastName.ifBlank { null }
                val firstName = data.firstName.ifBlank { null }
                val middleName = data.middleName.ifBlank { null }
                val number = data.number.ifBlank { null }
                val birthDate = data.birthDate?.toIsoString()?.ifBlank { null }

                // The result is a pair, read below as the person list and the found count.
                personRepository.loadPersons(
                    Filter(
                        lastName,
                        firstName,
                        middleName,
                        number,
                        birthDate,
                        true
                    )
                )
            }.getOrElse { e ->
                errorCounter = errorCount + 1
                Timber.e(e.stackTraceToString())
                errorHandler(e, ErrorNotifyType.Dialog)
                // The loading flag is cleared, and the return skips the success update, so the
                // previous results stay.
                _uiState.update { s -> s.copy(isLoad = false) }
                return@launch
            }.let { p ->
                _uiState.update { s -> s.copy(persons = p.first, size = p.second, isInit = true, expand = true, isLoad = false) }
            }
        }
    }

    fun toggle() {
        // Flips the flag inside update, so it works from the current value, not a copy read
        // earlier.
        viewModelScope.launch(defaultDispatcher) { _uiState.update { s -> s.copy(expand = !s.expand) } }
    }

    /**
     * The Compose field changes at once, and the _uiState copy used by the search changes later on
     * the default dispatcher.
     */
    fun applyLastName(lastName: String) {
        this.lastName = lastName
        viewModelScope.launch(defaultDispatcher) { _uiState.update { s -> s.copy(lastName = lastName) } }
    }

    fun applyFirstName(firstName: String) {
        this.firstName = firstName
        viewModelScope.launch(defaultDispatcher) { _uiState.update { s -> s.copy(firstName = firstName) } }
    }

    fun applyMiddleName(middleName: String) {
        this.middleName = middleName
        viewModelScope.launch(defaultDispatcher) { _uiState.update { s -> s.copy(middleName = middleName) } }
    }

    fun applyNumber(number: String) {
        this.number = number
        viewModelScope.launch(defaultDispatcher) { _uiState.update { s -> s.copy(number = number) } }
    }

    /**
     * Passing null clears the date, and the search is refused if every other criterion is also
     * empty.
     */
    fun setBirthDate(birthDate: LocalDate?) {
        viewModelScope.launch(defaultDispatcher) { _uiState.update { s -> s.copy(birthDate = birthDate) } }
    }
}
