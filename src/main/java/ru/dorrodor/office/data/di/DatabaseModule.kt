/*
 * Provides the Room database as one application-wide instance and exposes each of its DAOs as a
 * separate binding, so a class can inject just the DAO it needs. Every DAO provider takes that
 * single AppDatabase, so all DAOs read and write the same database file. The DAO providers carry
 * no scope, so each injection calls the database's accessor again rather than reusing an earlier
 * result.
 */
package ru.dorrodor.office.data.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.AvailableServiceDao
import ru.dorrodor.office.data.db.CachedTimestampDao
import ru.dorrodor.office.data.db.CategoryDao
import ru.dorrodor.office.data.db.CitizenDao
import ru.dorrodor.office.data.db.ContractDao
import ru.dorrodor.office.data.db.CoordinateDao
import ru.dorrodor.office.data.db.FixDao
import ru.dorrodor.office.data.db.PersonDao
import ru.dorrodor.office.data.db.PlanDao
import ru.dorrodor.office.data.db.RegionDao
import ru.dorrodor.office.data.db.ScheduleDao
import ru.dorrodor.office.data.db.SearchDao
import ru.dorrodor.office.data.db.ServiceFormDao
import ru.dorrodor.office.data.db.ServiceStandardDao
import ru.dorrodor.office.data.db.WorkActionDao
import ru.dorrodor.office.data.db.act.ActDao
import ru.dorrodor.office.data.db.act.QuestionDao
import ru.dorrodor.office.data.db.act.QuestionnaireTypeDao
import ru.dorrodor.office.data.db.act_draft.DraftActDao
import ru.dorrodor.office.data.db.act_draft.DraftQuestionnaireDao
import ru.dorrodor.office.data.db.diary.AssignmentResultDao
import ru.dorrodor.office.data.db.diary.DiaryDao
import ru.dorrodor.office.data.db.medical.MedicalDao
import ru.dorrodor.office.data.db.medical.MedicalDictionaryDao

@Module
object DatabaseModule {
    /**
     * Singleton because opening Room is costly and a second instance on the same file would not
     * share invalidation tracking. allowMainThreadQueries turns off Room's check that throws when
     * a query runs on the UI thread. fallbackToDestructiveMigration makes Room drop and recreate
     * every table when the schema version changes with no migration supplied, discarding all
     * locally stored rows.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "SOC_WORKER_LOCAL")
            .allowMainThreadQueries().fallbackToDestructiveMigration().build()

    /**
     * Each DAO binding follows this pattern; Dagger matches on return type, so two providers
     * returning the same DAO type would be a duplicate-binding error at compile time.
     */
    @Provides
    fun provideCitizen(database: AppDatabase): CitizenDao = database.citizenDao()

    @Provides
    fun provideContract(database: AppDatabase): ContractDao = database.contractDao()

    @Provides
    fun providePlan(database: AppDatabase): PlanDao = database.planDao()

    @Provides
    fun provideSchedule(database: AppDatabase): ScheduleDao = database.scheduleDao()

    @Provides
    fun provideWorkActions(database: AppDatabase): WorkActionDao = database.workActionDao()

    @Provides
    fun provideRegions(database: AppDatabase): RegionDao = database.regionDao()

    @Provides
    fun providePersons(database: AppDatabase): PersonDao = database.personDao()

    @Provides
    fun provideActs(database: AppDatabase): ActDao = database.actDao()

    @Provides
    fun provideServiceForms(database: AppDatabase): ServiceFormDao = database.serviceFormDao()

    @Provides
    fun provideCategoriesDao(database: AppDatabase): CategoryDao = database.categoriesDao()

    @Provides
    fun provideQuestionnaireTypeDao(database: AppDatabase): QuestionnaireTypeDao = database.questionnaireTypeDao()

    @Provides
    fun provideQuestionDao(database: AppDatabase): QuestionDao = database.questionDao()

    @Provides
    fun provideAvailableServiceDao(database: AppDatabase): AvailableServiceDao = database.availableServiceDao()

    @Provides
    fun provideCachedTimestampDao(database: AppDatabase): CachedTimestampDao = database.cachedTimestampDao()

    @Provides
    fun provideSearchDao(database: AppDatabase): SearchDao = database.searchDao()

    @Provides
    fun provideLocationDao(database: AppDatabase): CoordinateDao = database.coordinateDao()

    @Provides
    fun provideFixDao(database: AppDatabase): FixDao = database.fixDao()

    /**
     * Draft acts and draft questionnaires live in the same database, so a destructive schema
     * fallback clears them together with everything else.
     */
    @Provides
    fun provideDraftActDao(database: AppDatabase): DraftActDao = database.draftActDao()

    @Provides
    fun provideDraftQuestionnaireDao(database: AppDatabase): DraftQuestionnaireDao = database.draftQuestionnaireDao()

    @Provides
    fun provideDiaryDao(database: AppDatabase): DiaryDao = database.diaryDao()

    @Provides
    fun provideServiceStandardDao(database: AppDatabase): ServiceStandardDao = database.serviceStandardDao()

    @Provides
    fun provideAssignmentResultDao(database: AppDatabase): AssignmentResultDao = database.assignmentResultDao()

    @Provides
    fun provideMedicalDao(database: AppDatabase): MedicalDao = database.medicalDao()

    @Provides
    fun provideMedicalDictionaryDao(database: AppDatabase): MedicalDictionaryDao = database.medicalDictionaryDao()
}
