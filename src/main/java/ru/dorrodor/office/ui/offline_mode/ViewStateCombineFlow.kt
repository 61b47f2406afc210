/*
 * Merges the given flows into one item list in the model's UI state and emits Unit for each
 * combination. The flows array is positional: 0 holds fixes, 1 coordinates, 2 acts, 3 an
 * assignment-result map, 4 assignments and 5 drugs. The casts are unchecked, so a wrong order only
 * fails during collection.
 */
@file:Suppress("UNCHECKED_CAST")

package ru.dorrodor.office.ui.offline_mode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import ru.dorrodor.office.domain.Coordinate
import ru.dorrodor.office.domain.toFixCoordinate
import ru.dorrodor.office.domain.models.act.ActWithPerson
import ru.dorrodor.office.domain.models.fix.FixWithSchedule
import ru.dorrodor.office.domain.models.fix.SyncStatus
import ru.dorrodor.office.domain.models.medicine.assignment.ActualAssignment
import ru.dorrodor.office.domain.models.medicine.drugs.ActualDrug
import ru.dorrodor.office.domain.models.schedule.diary.result.AssignmentResult
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult
import ru.dorrodor.office.domain.models.schedule.diary.result.toAssignmentFix

// Collects all locally stored, not yet synced data into the view state's list
class ViewStateCombineFlow(private val flows: Array<Flow<*>>, private val model: OfflineViewModel) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // combine emits nothing until every flow has given a value, then it rebuilds the list
        // whenever any flow emits again.
        combine(flows.map { it as Flow<Any?> }) {
            val coordinates = it[1] as List<Coordinate>
            val assignments = (it[4] as List<ActualAssignment>)
            val drugs = it[5] as List<ActualDrug>
            // The list holds fixes, converted coordinates, acts, at most one fix built from the
            // result map, then unsynced assignments and drugs. Only the last two are filtered by
            // sync status.
            val items = (it[0] as List<FixWithSchedule>) +
                    coordinates.toFixCoordinate() +
                    (it[2] as List<ActWithPerson>) +
                    (it[3] as Map<AssignmentResult, List<AttributeResult>>).toAssignmentFix()
                        ?.let { fix -> listOf(fix) }.orEmpty() +
                    assignments.filter { it.syncStatus == SyncStatus.NOT_SYNC } +
                    drugs.filter { it.syncStatus == SyncStatus.NOT_SYNC }
            // Only items is replaced, and the rest of the state is kept.
            model._uiState.update { state -> state.copy(items = items) }
        }.collect(collector)
    }
}
