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
    // index comes from the pager and must be within state.fragments; a page count larger than the
    // fragment list throws here.
    when (state.fragments[index]) {
        is Schedule -> {
            // The same rule applies to all three sections: loaded is true only outside offline
            // mode, and isLoading is true only in offline mode while that section's own data is
            // incomplete. Outside offline mode nothing shows as loading.
            OfflineSchedule(
                schedule = state.scheduleViewData,
                scheduleDatesPicked = vSetScheduleRange,
                selectableDates = selectableDates,
                yearRange = yearRange,
                loaded = !state.isOfflineMode(),
                isLoading = state.isOfflineMode() && !state.scheduleViewData.isScheduleComplete()
            )
        }
        is Act -> {
            OfflineAct(
                act = state.actViewData,
                addPerson = nAddPerson,
                deletePerson = vDeletePerson,
                loaded = !state.isOfflineMode(),
                isLoading = state.isOfflineMode() && !state.actViewData.isPlanComplete()
            )
        }
        is Medical -> {
            OfflineMedical(
                medData = state.medViewData,
                medCardDatesPicked = vSetMedCardRange,
                deleteMedCard = vDeleteMedCitizen,
                addMedCard = nAddMedCitizen,
                selectableDates = selectableDates,
                yearRange = yearRange,
                loaded = !state.isOfflineMode(),
                isLoading = state.isOfflineMode() && !state.medViewData.isMedComplete()
            )
        }
    }
}
