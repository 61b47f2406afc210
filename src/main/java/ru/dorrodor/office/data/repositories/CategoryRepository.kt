/*
 * Keeps the category tree in Room and refreshes it from the network when
 * TimestampRepository.isFromNetwork allows it, given the one-minute lifetime and the refresh flag.
 * The network tree is flattened depth-first into level-tagged categories. Inside one transaction
 * these replace the whole table and the timestamp is saved. Callers can read the table once
 * through getCategories or observe it through categoriesFlow, which is taken from the DAO when the
 * repository is built.
 */
package ru.dorrodor.office.data.repositories

import androidx.room.withTransaction
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.CategoryDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.dto.act.CategoryDTO
import ru.dorrodor.office.data.utils.runNetworkOperation
import ru.dorrodor.office.domain.models.act.Category

class CategoryRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    private val categoryDao: CategoryDao,
    private val timestampRepository: TimestampRepository,
    private val database: AppDatabase
) {
    val categoriesFlow: Flow<List<Category>> = categoryDao.getCategoriesFlow()

    suspend fun loadCategories(isRefresh: Boolean = false): List<Category> {
        // isRefresh is handed to TimestampRepository together with the lifetime, and that call
        // alone decides whether to fetch.
        val shouldFetch = timestampRepository.isFromNetwork(
            PREFIX_CATEGORIES,
            LIFE_TIME_CACHED,
            isRefresh
        )

        return if (shouldFetch) {
            runNetworkOperation({ dataApiFactory.getApi().getCategories() }) { response ->
                val networkData  = response.body()?.toCategories(0) ?: emptyList()
                database.withTransaction {
                    categoryDao.clearCategories()
                    categoryDao.fetchCategories(networkData)

                    // Key and prefix are the same string, so categories are cached as one global
                    // entry rather than per citizen.
                    timestampRepository.save(
                        key = PREFIX_CATEGORIES,
                        prefix = PREFIX_CATEGORIES
                    )
                }
                networkData
            }
        } else {
            categoryDao.getCategories()
        }
    }
    fun getCategories(): List<Category> = categoryDao.getCategories()
    /**
     * Each category at [level], followed by its children at the next level, all the way down.
     */
    private fun List<CategoryDTO>.toCategories(level: Int): List<Category> =
        flatMap { listOf(it.toCategory(level)) + it.children.orEmpty().toCategories(level + 1) }

    companion object {
        private const val PREFIX_CATEGORIES = "categories_"

        private val LIFE_TIME_CACHED: Duration = 1L.toDuration(DurationUnit.MINUTES)
    }
}
