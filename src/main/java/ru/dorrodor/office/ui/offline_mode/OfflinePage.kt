/*
 * Renders a single pager page by looking up the section type at the given index in the view
 * state's fragments list and showing the matching schedule, act or medical editor. Each editor
 * gets its own slice of view data plus only the callbacks it uses. The schedule and medical
 * editors share one set of selectable dates and one year range.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.Composable
import org.threeten.bp.LocalDate
import ru.dorrodor.office.domain.models.Person
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem
import ru.dorrodor.office.ui.offline_mode.OfflineInputType.Act
import ru.dorrodor.office.ui.offline_mode.OfflineInputType.Medical
import ru.dorrodor.office.ui.offline_mode.OfflineInputType.Schedule
import kotlin.ranges.IntRange

/**
 * The opt-in is needed because SelectableDates is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PagerScope.OfflinePage(
    index: Int,
    state: OfflineViewModel.ViewState,
    vSetScheduleRange: (LocalDate?, LocalDate?) -> Unit,
    selectableDates: SelectableDates,
    yearRange: IntRange,
    nAddPerson: () -> Unit,
    vDeletePerson: (Person) -> Unit,
    vSetMedCardRange: (LocalDate?, LocalDate?) -> Unit,
    vDeleteMedCitizen: (MedicalCitizenItem) -> Unit,
    nAddMedCitizen: () -> Unit
) {
    // index must lie within fragments, or the lookup throws, so the page count given to the pager
    // has to match the list size.
    when (state.fragments[index]) {
        is Schedule -> {
            // The same rule applies to all three sections: enabled is true only outside offline
            // mode, and isEmpty is true only in offline mode while that section's own data is
            // incomplete. Outside offline mode nothing shows as loading.
            OfflineSchedule(
                data = state.scheduleViewData,
                setScheduleRange = vSetScheduleRange,
                dates = selectableDates,
                yearRange = yearRange,
                enabled = !state.isOfflineMode,
                isEmpty = state.isOfflineMode && !state.scheduleViewData.isScheduleComplete
            )
        }
        is Act -> {
            // Act takes no date range or year bounds, only the person add and delete callbacks.
            OfflineAct(
                data = state.actViewData,
                nAddPerson = nAddPerson,
                vDeletePerson = vDeletePerson,
                enabled = !state.isOfflineMode,
                isEmpty = state.isOfflineMode && !state.actViewData.isPlanComplete
            )
        }
        is Medical -> {
            // The medical editor calls its empty flag noData, but the value follows the same rule
            // as isEmpty in the other two sections.
            OfflineMedical(
                data = state.medViewData,
                onSetMedCardRange = vSetMedCardRange,
                onDeleteMedCitizen = vDeleteMedCitizen,
                onAddMedCitizen = nAddMedCitizen,
                dates = selectableDates,
                yearRange = yearRange,
                enabled = !state.isOfflineMode,
                noData = state.isOfflineMode && !state.medViewData.isMedComplete
            )
        }
    }
}
