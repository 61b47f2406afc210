/*
 * Chooses what the medical card bottom sheet shows from the tab index currently selected on the
 * screen. It draws either the fragment's add-assignment form or its add-drug form and fills it
 * from the shared view state. Each field change, save and cancel is routed to the matching
 * callback given to the constructor. Both forms use the same title, subtitle and hideBottom cancel
 * action.
 */
package ru.dorrodor.office.ui.medical.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import org.threeten.bp.LocalTime
import ru.dorrodor.office.domain.models.dictionaries.Balance
import ru.dorrodor.office.domain.models.dictionaries.Storage
import ru.dorrodor.office.domain.models.dictionaries.TimeOfDay

internal class MedicalCardSheetContent(
    private val fragment: MedicalCardFragment,
    private val s: MedicalCardViewModel.ViewState,

    private val setAssignmentCount: (String) -> Unit,
    private val setAssignmentTime: (LocalTime?) -> Unit,
    private val setAssignmentNote: (String) -> Unit,
    private val saveAssignment: () -> Unit,

    private val hideBottom: () -> Unit,

    private val setDrugTimeOfTake: (TimeOfDay?) -> Unit,
    private val setDrugTime: (LocalTime?) -> Unit,
    private val setDrugStorage: (Storage) -> Unit,
    private val setDrugName: (Balance) -> Unit,
    private val setDrugCount: (String) -> Unit,
    private val saveDrug: () -> Unit,

    private val tabIndexState: MutableIntState,
) : @Composable () -> Unit{

    /**
     * Reading tabIndexState.intValue during composition means the sheet recomposes and switches
     * form when the selected tab changes. Any index other than 0 or 1 leaves the sheet empty.
     */
    @Composable
    override fun invoke() {

        // The bottom sheet follows the selected tab: 0 adds an assignment, 1 adds a drug
        when(tabIndexState.intValue) {
            0 -> {
                // The assignment form gets the executor from the view state as well as the title
                // and subtitle. Its count and note are passed up as raw strings.
                fragment.AddAssignment(
                    data = s.assignmentViewData,
                    title = s.dTitle,
                    subtitle = s.dSubtitle,
                    executor = s.dExecutor,

                    onCountChange = setAssignmentCount,
                    onTimeChange = setAssignmentTime,
                    onNoteChange = setAssignmentNote,
                    onSaveClick = saveAssignment,
                    onCancel = hideBottom,
                )
            }
            1 -> {
                // The drug form takes its times-of-day and storage choices from the view state.
                // The chosen TimeOfDay and LocalTime may be null, while Storage and Balance are
                // always passed as non-null values.
                fragment.AddDrug(
                    data = s.drugViewData,
                    title = s.dTitle,
                    subtitle = s.dSubtitle,
                    timesOfDay = s.timeOfDays,
                    storages = s.storages,
                    onTimeOfDayChange = setDrugTimeOfTake,
                    onTimeChange = setDrugTime,
                    onStorageChange = setDrugStorage,
                    onBalanceChange = setDrugName,
                    onCountChange = setDrugCount,
                    onSaveClick = saveDrug,
                    onCancel = hideBottom,
                )
            }
        }
    }
}
