/*
 * Uploads a batch of pending offline items at the same time and records one outcome per handled
 * item. uploadData clears earlier results, then starts one child coroutine per item of a known
 * type. Each child calls the matching repository and adds a success or failure ProtocolItem to the
 * shared protocols list. After all children finish, a copy of that list is returned and published
 * on protocolFlow. The list and the flow are instance state that every call resets and refills.
 */
package ru.dorrodor.office.data.repositories.offline

import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import ru.dorrodor.office.data.repositories.ActRepository
import ru.dorrodor.office.data.repositories.CoordinateRepository
import ru.dorrodor.office.data.repositories.DiaryRepository
import ru.dorrodor.office.data.repositories.FixRepository
import ru.dorrodor.office.data.repositories.medical.MedicalRepository
import ru.dorrodor.office.domain.CommonNetworkException
import ru.dorrodor.office.domain.models.ProtocolItem
import ru.dorrodor.office.domain.models.act.ActWithPerson
import ru.dorrodor.office.domain.models.fix.FixCoordinate
import ru.dorrodor.office.domain.models.fix.FixWithSchedule
import ru.dorrodor.office.domain.models.fix.ISyncItem
import ru.dorrodor.office.domain.models.medicine.assignment.ActualAssignment
import ru.dorrodor.office.domain.models.medicine.drugs.ActualDrug
import ru.dorrodor.office.domain.models.schedule.diary.result.AssignmentsFix

/**
 * All uploads run on ioDispatcher; each repository handles one kind of item.
 */
class OfflineUploadHelper @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val fixRepository: FixRepository,
    private val coordinateRepository: CoordinateRepository,
    private val diaryRepository: DiaryRepository,
    private val actRepository: ActRepository,
    private val medicalRepository: MedicalRepository
){

    /**
     * Written by children that run at the same time. The explicit synchronized(protocols) blocks
     * take the same lock the wrapper uses. That lock is needed when copying, because iterating a
     * synchronized list is not atomic.
     */
    private val protocols = Collections.synchronizedList(mutableListOf<ProtocolItem>())

    /**
     * Holds the result of the last completed upload. It is empty from the start of uploadData
     * until that call returns.
     */
    private val _protocolFlow: MutableStateFlow<List<ProtocolItem>> = MutableStateFlow(emptyList())
    val protocolFlow: StateFlow<List<ProtocolItem>> = _protocolFlow

    /**
     * Returns a fresh MutableList of entries in completion order, not input order. Example:
     * [FixCoordinate, ActualDrug, another ISyncItem type] gives two entries, because the else
     * branch launches nothing.
     */
    suspend fun uploadData(items: List<ISyncItem>)  = withContext(ioDispatcher) {
        clearProtocols()
        // The list built by map is unused. The launched jobs belong to the withContext scope,
        // which waits for all of them. If one child throws outside its runCatching, withContext
        // cancels its siblings and rethrows.
        items.map {
            when (it) {
                is FixWithSchedule -> launch { fixSchedules(it) }
                is FixCoordinate -> launch { fixCoordinate(it) }
                is AssignmentsFix -> launch { fixAssignment(it) }
                is ActWithPerson -> launch { fixActWithPerson(it) }
                is ActualAssignment -> launch { fixMedicalAssignment(it) }
                is ActualDrug -> launch { fixDrug(it) }
                else -> CommonNetworkException()
            }
        }
        // withContext returns only after every launched child has finished, so the list is
        // complete when it returns, and the copy is taken then.
        return@withContext protocols
    }.let { synchronized(it) { it.toMutableList() } }.also {
        // toList gives subscribers their own copy, so a later clearProtocols does not change the
        // value they received.
        _protocolFlow.update { _ -> it.toList() }
    }

    private suspend fun fixSchedules(fix: ISyncItem) {
        // A null lookup returns without adding an entry, so this id is missing from the protocol.
        // An exception from this lookup is not caught here and fails the whole upload.
        val items = fixRepository.getFixWithItemsById(fix.id) ?: return
        runCatching {
            // On either outcome the entry's data is the toString of the loaded fix, not of the
            // sync item.
            fixRepository.saveFix(items, isForceUpload = true)
        }.fold(onSuccess = {
            val item = ProtocolItem(
                id = fix.id,
                data = items.toString(),
                isSuccess = true
            )
            synchronized(protocols) {
                protocols.add(item)
            }
        }, onFailure = {
            val item = ProtocolItem(
                id = fix.id,
                data = items.toString(),
                errorMessage = it.stackTraceToString(),
                isSuccess = false
            )
            synchronized(protocols) {
                protocols.add(item)
            }
        })
    }

    /**
     * Not suspend, so syncCoordinates runs blocking on the IO thread. It syncs coordinates as a
     * whole; the item only supplies the id for the entry.
     */
    private fun fixCoordinate(fix: ISyncItem) {
        runCatching {
            coordinateRepository.syncCoordinates()
        }.fold(onSuccess = {
            val item = ProtocolItem(
                id = fix.id,
                data = null,
                isSuccess = true
            )
            synchronized(protocols) {
                protocols.add(item)
            }
        }, onFailure = {
            val item = ProtocolItem(
                id = fix.id,
                data = null,
                errorMessage = it.stackTraceToString(),
                isSuccess = false
            )
            synchronized(protocols) {
                protocols.add(item)
            }
        })
    }

    /**
     * syncDiary takes no argument, so each AssignmentsFix in a batch triggers its own full diary
     * sync and gets its own entry.
     */
    private suspend fun fixAssignment(fix: ISyncItem) {
        runCatching {
            diaryRepository.syncDiary()
        }.fold(onSuccess = {
            val item = ProtocolItem(
                id = fix.id,
                data = null,
                isSuccess = true
            )
            synchronized(protocols) {
                protocols.add(item)
            }
        }, onFailure = {
            val item = ProtocolItem(
                id = fix.id,
                data = null,
                errorMessage = it.stackTraceToString(),
                isSuccess = false
            )
            synchronized(protocols) {
                protocols.add(item)
            }
        })
    }

    private suspend fun fixActWithPerson(fix: ISyncItem) {
        runCatching {
            // The act is uploaded by id with isForceUpload = true. The entry's data is the sync
            // item's own toString.
            actRepository.saveAct(fix.id, isForceUpload = true)
        }.fold(onSuccess = {
            val item = ProtocolItem(
                id = fix.id,
                data = fix.toString(),
                isSuccess = true
            )
            synchronized(protocols) {
                protocols.add(item)
            }
        }, onFailure = {
            val item = ProtocolItem(
                id = fix.id,
                data = fix.toString(),
                errorMessage = it.stackTraceToString(),
                isSuccess = false
            )
            synchronized(protocols) {
                protocols.add(item)
            }
        })
    }

    private suspend fun fixMedicalAssignment(fix: ActualAssignment) {
        runCatching {
            // The item itself is passed to the repository. Its entry records only the id and, on
            // failure, the stack trace.
            medicalRepository.uploadAssignment(fix)
        }.fold(onSuccess = {
            val item = ProtocolItem(
                id = fix.id,
                data = null,
                isSuccess = true
            )
            synchronized(protocols) {
                protocols.add(item)
            }
        }, onFailure = {
            val item = ProtocolItem(
                id = fix.id,
                data = null,
                errorMessage = it.stackTraceToString(),
                isSuccess = false
            )
            synchronized(protocols) {
                protocols.add(item)
            }
        })
    }

    private suspend fun fixDrug(fix: ActualDrug) {
        runCatching {
            // Same handling as a medical assignment, using uploadDrug.
            medicalRepository.uploadDrug(fix)
        }.fold(onSuccess = {
            val item = ProtocolItem(
                id = fix.id,
                data = null,
                isSuccess = true
            )
            synchronized(protocols) {
                protocols.add(item)
            }
        }, onFailure = {
            val item = ProtocolItem(
                id = fix.id,
                data = null,
                errorMessage = it.stackTraceToString(),
                isSuccess = false
            )
            synchronized(protocols) {
                protocols.add(item)
            }
        })
    }

    /**
     * Public, and also the first step of uploadData. It empties both the list and the flow, so
     * observers see an empty protocol until the next upload finishes.
     */
    fun clearProtocols() {
        protocols.clear()
        _protocolFlow.update { emptyList() }
    }

}
