/*
 * Loads people matching a search filter, either from the network or from a local Room cache,
 * depending on what timestampRepository.isFromNetwork returns for the filter's cache key. A
 * network result is stored as a Search row keyed by the filter's hash. That row lists the ids of
 * the stored people and the full result count, and it is written with the people and a timestamp
 * in one transaction. The cache path rebuilds the same list-and-total pair from those rows.
 */
package ru.dorrodor.office.data.repositories

import androidx.room.withTransaction
import java.util.UUID
import javax.inject.Inject
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.PersonDao
import ru.dorrodor.office.data.db.SearchDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.dto.toPerson
import ru.dorrodor.office.data.utils.runNetworkOperation
import ru.dorrodor.office.domain.models.Filter
import ru.dorrodor.office.domain.models.Person
import ru.dorrodor.office.domain.models.Search
import kotlin.time.Duration.Companion.minutes

class PersonRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    val personDao: PersonDao,
    val dataBase: AppDatabase,
    val searchDao: SearchDao,
    val timestampRepository: TimestampRepository
) {
    suspend fun loadPersons(filter: Filter): Pair<List<Person>, Int> {
        val hash: Int = filter.hashCode()
        // A filter hash of 42 gives the key "search42", which is used both for the freshness check
        // and for saving the timestamp.
        val key = "$PREFIX_SEARCH$hash"
        return if (timestampRepository.isFromNetwork(key, LIFE_TIME_CACHED)) {
            runNetworkOperation(
                call = {
                    dataApiFactory.getApi().getPersons(
                        firstName = filter.firstName,
                        lastName = filter.lastName,
                        middleName = filter.middleName,
                        number = filter.number,
                        birthDate = filter.birthDate,
                        isInitial = filter.isInitial
                    )
                },
                onSuccess = { response ->
                    val body: List<Person> = response.body()?.map { person ->
                        person.toPerson()
                    } ?: emptyList()
                    val listDb: List<Person> =
                        body.chunked(MAX_COUNT_PERSON_IN_DB).firstOrNull() ?: run {
                            return@runNetworkOperation Pair(emptyList(), body.size)
                        }
                    val search = Search(hash, listDb.map { person -> person.id }, body.size)
                    dataBase.withTransaction {
                        searchDao.removeById(hash)
                        searchDao.fetch(listOf(search))
                        personDao.fetchPersons(listDb)
                        timestampRepository.save(key, PREFIX_SEARCH)
                    }
                    Pair(listDb, body.size)
                }
            )
        } else {
            dataBase.withTransaction {
                val data = searchDao.getSearch(hash)
                // With no Search row for this hash, the result is an empty list and a total of 0.
                val total = data?.total ?: 0
                val list = data?.ids?.let { listId ->
                    personDao.getRangePersons(listId)
                } ?: emptyList()
                return@withTransaction Pair(list, total)
            }
        }
    }


    fun getPersonById(id: UUID): Person? {
        return personDao.getPersonById(id)
    }

    companion object {
        const val PREFIX_SEARCH = "search"
        val LIFE_TIME_CACHED = 1.minutes
        const val MAX_COUNT_PERSON_IN_DB = 999
    }
}
