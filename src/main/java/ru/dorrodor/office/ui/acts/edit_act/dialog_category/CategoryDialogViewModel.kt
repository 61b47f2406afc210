/*
 * Backs a dialog for picking the categories of one draft act. On creation it loads the act and
 * every category and builds a checklist marking which categories the act already has, then
 * publishes that list through _uiState. markCategory replaces single entries in the list, and
 * saveCategoryForAct writes the checked entries back to DraftActRepository. Loading and marking
 * run on defaultDispatcher, while saving runs on ioDispatcher.
 */
package ru.dorrodor.office.ui.acts.edit_act.dialog_category

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import ru.dorrodor.office.data.di.DefaultDispatcher
import ru.dorrodor.office.data.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.repositories.CategoryRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.draft.DraftActRepository
import ru.dorrodor.office.domain.models.act.CheckedCategory
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ViewStateBase
import timber.log.Timber

@HiltViewModel
class CategoryDialogViewModel @Inject constructor(
    private val categoryRepository: CategoryRepository,
    private val draftActRepository: DraftActRepository,
    savedStateHandle: SavedStateHandle,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    override val serviceRepository: ServiceRepository,
    @DefaultDispatcher override val defaultDispatcher: CoroutineDispatcher
) : BaseViewModel<CategoryDialogViewModel.ViewState>(serviceRepository, defaultDispatcher) {

    /**
     * When no "id" is stored, a fresh random UUID is used, so the lookup in init runs with an id
     * that no caller supplied.
     */
    private val id: UUID = savedStateHandle["id"] ?: UUID.randomUUID()

    /**
     * Each read builds a new default ViewState. The live state is kept in _uiState.
     */
    override val viewState: CategoryDialogViewModel.ViewState
        get() = ViewState()

    init {
        init(id)
    }

    private fun init(id: UUID) {
        viewModelScope.launch(defaultDispatcher) {
            // The old count is captured before the reset. A failure then sets errorCounter to that
            // count plus one, so 2 becomes 3, while a success leaves it at 0.
            val counter = errorCounter
            val result = try {
                errorCounter = 0
                val act = draftActRepository.getActById(id)
                // sortedBy is stable, so categories with equal sortOrder keep the order the
                // repository returned them in.
                val categories = categoryRepository.getCategories().sortedBy { it.sortOrder }
                Result.success(act to categories)
            } catch (e: Throwable) {
                errorCounter = counter + 1
                Timber.e(e.stackTraceToString())
                Result.failure(e)
            }
            // On failure only the log and errorCounter change. actId stays null, so
            // saveCategoryForAct writes nothing.
            result.onSuccess { data ->
                val checkedCategories = mutableListOf<CheckedCategory>()
                // A null act is treated like an act with no categories, so every entry starts with
                // both flags false.
                val categoriesHashMap = data.first?.categories ?: emptyMap()
                data.second.forEach { category ->
                    if (categoriesHashMap.contains(category.id)) {
                        // For the map {A: true} and the categories [A, B], the result is
                        // CheckedCategory(A, true, true) followed by CheckedCategory(B, false,
                        // false).
                        checkedCategories.add(CheckedCategory(category, true, categoriesHashMap[category.id] ?: false))
                    } else checkedCategories.add(CheckedCategory(category, false, false))
                }
                _uiState.update {
                    it.copy(
                        actId = id,
                        markedCategory = checkedCategories
                    )
                }
            }
        }
    }

    fun markCategory(checkedCategory: CheckedCategory) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {itState ->
                val updateList = itState.markedCategory.map { category ->
                    if (checkedCategory.category.id == category.category.id) {
                        // Entries are matched by category id, not by equality, so the passed
                        // object replaces the old entry with all of its flags. An id that is not
                        // in the list leaves the list unchanged.
                        checkedCategory
                    } else category
                }
                itState.copy(
                    markedCategory = updateList
                )
            }
        }
    }

    fun saveCategoryForAct() {
        viewModelScope.launch(ioDispatcher) {
            // reads the current state without changing it
            val act = _uiState.updateAndGet { it }
            // actId is set only by a successful load in init. Until then this block is skipped.
            act.actId?.let {id ->
                val categories = mutableMapOf<UUID, Boolean>()
                act.markedCategory.forEach { checkedCategories ->
                    if (checkedCategories.isChecked) {
                        categories[checkedCategories.category.id] = checkedCategories.isSync
                    }
                }
                draftActRepository.updateCategories(categories, id)
            }
        }
    }

    /**
     * A null actId means the data has not loaded yet. markedCategory holds one entry per category,
     * in sortOrder.
     */
    data class ViewState(
        val actId: UUID? = null,
        val markedCategory: List<CheckedCategory> = listOf()
    ): ViewStateBase()
}
