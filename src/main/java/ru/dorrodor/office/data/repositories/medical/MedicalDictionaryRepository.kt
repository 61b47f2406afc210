/*
 * Caches four medical dictionaries in the local database: times of day, storages, measures and
 * drugs. Each load method asks timestampRepository whether its key calls for a network load, given
 * a one-hour lifetime and the isRefresh flag. If so, it fetches through runNetworkOperation, maps
 * the DTOs to domain models and, in one database transaction, clears the table, inserts the new
 * rows and saves the timestamp. Otherwise it reads the stored rows from the DAO. The four flows
 * come straight from the DAO and are never touched by the load methods.
 */
package ru.dorrodor.office.data.repositories.medical

import androidx.room.withTransaction
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.medical.MedicalDictionaryDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.dto.dictionaries.toMeasure
import ru.dorrodor.office.data.network.dto.dictionaries.toDrug
import ru.dorrodor.office.data.network.dto.dictionaries.toStorage
import ru.dorrodor.office.data.network.dto.dictionaries.toTimeOfTake
import ru.dorrodor.office.data.repositories.TimestampRepository
import ru.dorrodor.office.data.utils.runNetworkOperation
import ru.dorrodor.office.domain.models.dictionaries.DrugD
import ru.dorrodor.office.domain.models.dictionaries.Measure
import ru.dorrodor.office.domain.models.dictionaries.Storage
import ru.dorrodor.office.domain.models.dictionaries.TimeOfDay

/**
 * Holds no mutable state of its own. The stored rows live in the DAO's tables, and the decision
 * about freshness is left to timestampRepository.
 */
class MedicalDictionaryRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    private val database: AppDatabase,
    private val medicalDictionaryDao: MedicalDictionaryDao,
    private val timestampRepository: TimestampRepository,
) {
    /**
     * Built once from the DAO at construction. The load methods rewrite the same tables these
     * flows read.
     */
    val timeOfTakesFlow: Flow<List<TimeOfDay>> = medicalDictionaryDao.getTimeOfTakesFlow()
    val storagesFlow: Flow<List<Storage>> = medicalDictionaryDao.getStoragesFlow()
    val measuresFlow: Flow<List<Measure>> = medicalDictionaryDao.getMeasuresFlow()
    val drugDFlow: Flow<List<DrugD>> = medicalDictionaryDao.getDrugsDFlow()

    /**
     * Loads from the network when timestampRepository reports its own key as stale or isRefresh
     * asks for it. Otherwise it returns the stored rows. loadStorages, loadMeasures and loadDrugD
     * follow the same steps for their own tables.
     */
    suspend fun loadTimeOfDays(isRefresh: Boolean): List<TimeOfDay>? {
        // The cache decision is delegated entirely to isFromNetwork. This method only passes its
        // own key, the one-hour lifetime and isRefresh.
        return if (
            timestampRepository.isFromNetwork(
                KEY_TIME_OF_DAYS,
                LIFE_TIME_CACHED,
                isRefresh,
            )
        ) {
            // A null result can only come from runNetworkOperation itself, because onSuccess
            // always yields a list. A null body becomes an empty list and skips the transaction,
            // so the table and its timestamp stay as they were.
            runNetworkOperation(
                call = { dataApiFactory.getApi().getTimeOfDays() },
                onSuccess = { response ->
                    return@runNetworkOperation response.body()?.map { dto -> dto.toTimeOfTake() }
                        ?.let { timeOfTakes ->
                            database.withTransaction {
                                // Clearing before inserting replaces the whole dictionary, so rows
                                // the server no longer sends are dropped. Because this runs inside
                                // withTransaction, an exception from a later step rolls back the
                                // clear as well, and the old rows remain.
                                medicalDictionaryDao.clearTimeOfTakes()
                                medicalDictionaryDao.insertTimeOfTakes(items = timeOfTakes)
                                // This step is reached only after the insert has returned, so the
                                // timestamp is not written for a table that failed to fill.
                                timestampRepository.save(
                                    KEY_TIME_OF_DAYS,
                                    PREFIX_MEDICAL_DICTIONARY
                                )
                                // withTransaction returns the block's value, so the caller gets
                                // the freshly mapped list instead of a second read from the DAO.
                                return@withTransaction timeOfTakes
                            }
                        } ?: emptyList()
                },
            )
        } else {
            // Cache branch: reads the stored rows with no network call.
            medicalDictionaryDao.getTimeOfTakes()
        }
    }

    /**
     * Same steps as loadTimeOfDays, using KEY_STORAGES and the storages table.
     */
    suspend fun loadStorages(isRefresh: Boolean): List<Storage>? {
        return if (
            timestampRepository.isFromNetwork(
                KEY_STORAGES,
                LIFE_TIME_CACHED,
                isRefresh,
            )
        ) {
            runNetworkOperation(
                call = { dataApiFactory.getApi().getStorages() },
                onSuccess = { response ->
                    return@runNetworkOperation response.body()?.map { dto -> dto.toStorage() }
                        ?.let { storages ->
                            database.withTransaction {
                                // Cleared and refilled in one transaction, so the storages flow
                                // never sees a mix of old and new rows from a committed write.
                                medicalDictionaryDao.clearStorages()
                                medicalDictionaryDao.insertStorages(items = storages)
                                timestampRepository.save(
                                    KEY_STORAGES,
                                    PREFIX_MEDICAL_DICTIONARY
                                )
                                return@withTransaction storages
                            }
                        } ?: emptyList()
                },
            )
        } else {
            medicalDictionaryDao.getStorages()
        }
    }

    /**
     * Same steps as loadTimeOfDays, using KEY_MEASURES and the measures table.
     */
    suspend fun loadMeasures(isRefresh: Boolean): List<Measure>? {
        return if (
            timestampRepository.isFromNetwork(
                KEY_MEASURES,
                LIFE_TIME_CACHED,
                isRefresh,
            )
        ) {
            runNetworkOperation(
                call = { dataApiFactory.getApi().getMeasures() },
                onSuccess = { response ->
                    return@runNetworkOperation response.body()?.map { dto -> dto.toMeasure() }
                        ?.let { measures ->
                            database.withTransaction {
                                medicalDictionaryDao.clearMeasures()
                                medicalDictionaryDao.insertMeasure(items = measures)
                                timestampRepository.save(
                                    KEY_MEASURES,
                                    PREFIX_MEDICAL_DICTIONARY
                                )
                                return@withTransaction measures
                            }
                        } ?: emptyList()
                },
            )
        } else {
            medicalDictionaryDao.getMeasures()
        }
    }

    /**
     * Same steps as loadTimeOfDays, using KEY_DRUGS_D and the drug table, with DTOs mapped by
     * toDrug.
     */
    suspend fun loadDrugD(isRefresh: Boolean): List<DrugD>? {
        return if (
            timestampRepository.isFromNetwork(
                KEY_DRUGS_D,
                LIFE_TIME_CACHED,
                isRefresh,
            )
        ) {
            runNetworkOperation(
                call = { dataApiFactory.getApi().getDrugsD() },
                onSuccess = { response ->
                    return@runNetworkOperation response.body()?.map { dto -> dto.toDrug() }
                        ?.let { drugsD ->
                            database.withTransaction {
                                medicalDictionaryDao.clearDrugD()
                                medicalDictionaryDao.insertDrugD(items = drugsD)
                                timestampRepository.save(
                                    KEY_DRUGS_D,
                                    PREFIX_MEDICAL_DICTIONARY
                                )
                                return@withTransaction drugsD
                            }
                        } ?: emptyList()
                },
            )
        } else {
            medicalDictionaryDao.getDrugsD()
        }
    }

    companion object {
        /**
         * One hour, shared by all four keys and passed to isFromNetwork as the lifetime of a
         * cached dictionary.
         */
        private val LIFE_TIME_CACHED = 1.toDuration(DurationUnit.HOURS)
        /**
         * Common prefix of the per-dictionary keys, so a successful load of one dictionary
         * counts as fresh only for that dictionary until LIFE_TIME_CACHED passes.
         */
        private const val PREFIX_MEDICAL_DICTIONARY = "medical_dictionary"
        /**
         * Each key is the prefix plus its own suffix, so this one expands to
         * "medical_dictionary_time_of_days". That way the four dictionaries are checked and saved
         * under separate keys.
         */
        private const val KEY_TIME_OF_DAYS = "${PREFIX_MEDICAL_DICTIONARY}_time_of_days"
        private const val KEY_STORAGES = "${PREFIX_MEDICAL_DICTIONARY}_storages"
        private const val KEY_MEASURES = "${PREFIX_MEDICAL_DICTIONARY}_measures"
        private const val KEY_DRUGS_D = "${PREFIX_MEDICAL_DICTIONARY}_drugs_d"
    }
}
